/*
 * A closed set of sheet states, so a when over them covers every case; only Success carries the
 * loaded timesheet and Error a message.
 */
package tech.branozo.atto.ui.scheduling.classictimeoff.presenter

import tech.branozo.atto.ui.reports.data.models.timecard.TimeCardTimeSheetResponseRaw

/** What the classic time-off sheet shows: the entry being loaded, loaded, failed, nothing yet, or removed. */
sealed class ClassicTimeOffState {
    object Loading : ClassicTimeOffState()

    data class Success(val response: TimeCardTimeSheetResponseRaw) : ClassicTimeOffState()

    data class Error(val message: String) : ClassicTimeOffState()

    object Empty : ClassicTimeOffState()

    object Done : ClassicTimeOffState()
}
