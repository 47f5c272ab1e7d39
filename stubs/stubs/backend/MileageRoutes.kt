// Stand-in backend (see BackendServer): the drives that the mileage tracker uploads, kept in memory.
package stubs.backend

import stubs.backend.BackendServer.json
import stubs.backend.BackendServer.route
import tech.branozo.mileagetracking.data.CreateDriveBody
import tech.branozo.mileagetracking.data.CreateDriveRawResponse

object MileageRoutes {

    /** One uploaded drive: who sent it and what they sent. */
    class Drive(val id: Int, val userId: Int, val body: CreateDriveBody)

    val drives = mutableListOf<Drive>()

    fun install() {
        route("POST", "timesheet-drives/create") { call ->
            val body = call.body(CreateDriveBody::class.java)
            if (drives.any { it.body.uuid == body.uuid }) {
                BackendServer.error(422, "The drive has already been uploaded.")
            } else {
                val drive = Drive(drives.size + 1, call.user.user.id ?: 0, body)
                drives.add(drive)
                json(CreateDriveRawResponse(drive.id, body.uuid))
            }
        }
    }
}
