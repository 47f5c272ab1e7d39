/*
 * Carries the chosen PTO response, or null, and a manage-PTOs flag.
 */
package app.timeclock

import tech.branozo.atto.network.dbModels.RallaVelResponse

data class PTOCodeDialogCallBack(
    val pto: RallaVelResponse?,
    val managePTOs: Boolean
)
