/*
 * Closed set of states for loading the holiday country list and saving a chosen country.
 */
package publicholidays2

import holiday.model.HolidayCountryList

sealed interface HolidayState {
    object Idle: HolidayState
    object Loading: HolidayState
    data class Success(val countries: HolidayCountryList): HolidayState
    data class Error(val errorMessage: String): HolidayState
    object Saved : HolidayState
}
