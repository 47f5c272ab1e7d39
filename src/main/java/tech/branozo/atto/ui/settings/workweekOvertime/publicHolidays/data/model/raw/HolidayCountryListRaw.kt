package tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Countries arrive in two separate lists, custom and standard, with the same shape.
 */
@Keep
data class HolidayCountryListRaw(
    @c_2("custom") val custom : List<CountryRaw>,
    @c_2("countries") val countries : List<CountryRaw>
)
