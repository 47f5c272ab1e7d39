/*
 * Converts raw edit-shift details into the EditShiftDetails model. Most fields are copied as they
 * are, and the start and end times pass through formatTime.
 */
package scheduling.mapper

import app.extensions.formatTime
import app.shift.EditShiftDetails
import app.shift.EditShiftDetailsMember
import tech.branozo.atto.ui.scheduling.data.model.raw.EditShiftDetailsRaw

object EditShiftDetailsMapper {
    /** mapping the raw data into model. **/
    fun toShiftDetails(raw: EditShiftDetailsRaw): EditShiftDetails = raw.run {
        EditShiftDetails(
            type = type,
            id = id,
            date = date,
            startTime = formatTime(startTime ?: ""),
            endTime = formatTime(endTime ?: ""),
            jobSiteId = jobSiteId,
            jobSite = jobSite,
            member = member?.run {
                EditShiftDetailsMember(
                    uid = uid,
                    name = name,
                    jobCodeId = jobCodeId,
                    jobCode = jobCode,
                    jobCodesCount = jobCodesCount,
                )
            }
        )
    }
}
