/*
 * Gson-mapped country list response that splits entries into a custom list and a countries list,
 * both of CountryRaw.
 */
package tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HolidayCountryListRaw(
    @SerializedName("custom") val custom : List<CountryRaw>,
    @SerializedName("countries") val countries : List<CountryRaw>
)
