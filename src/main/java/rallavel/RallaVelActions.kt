/*
 * Lists the three requests the screen sends: create from a request body, update a given code with
 * a body, and delete a given code.
 */
package rallavel

import mvp.base.PresenterLifecycle
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.network.request.CreateUpdateTimeOffRequest

/** What the time-off code screen asks of its presenter: create, rename/retype or delete a code. */
interface RallaVelActions : PresenterLifecycle {
    fun createTimeOff(request: CreateUpdateTimeOffRequest)
    fun updateTimeOff(timeOff: RallaVelResponse, request: CreateUpdateTimeOffRequest)
    fun deleteTimeOff(timeOff: RallaVelResponse)
}
