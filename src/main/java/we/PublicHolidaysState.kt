/*
 * States of the holidays screen: Idle and Loading carry nothing, Deleted carries a holiday id,
 * Loaded the holiday list and Error a message; id and holidays just return result.
 */
package we

import holiday.model.Holiday

/** What the holidays screen shows: a deleted holiday's id, the loaded holidays or an error. */
sealed interface PublicHolidaysState {
    object Idle : PublicHolidaysState
    object Loading : PublicHolidaysState
    data class Deleted(val result: Int) : PublicHolidaysState {
        val id: Int get() = result
    }
    data class Loaded(val result: List<Holiday>) : PublicHolidaysState {
        val holidays: List<Holiday> get() = result
    }
    data class Error(val message: String) : PublicHolidaysState
}
