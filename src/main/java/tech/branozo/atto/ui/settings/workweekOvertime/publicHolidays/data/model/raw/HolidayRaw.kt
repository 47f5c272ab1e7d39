/*
 * Gson-mapped holiday as received, with @Keep preserving its fields for reflection. companyId is
 * the only non-nullable field, so code that reads the rest must handle null. It carries both
 * holiday_date and date keys.
 */
package tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HolidayRaw(
    @SerializedName("id") val id : Int?,
    @SerializedName("public_holiday_id") val publicHolidayId : Int?,
    @SerializedName("type") val type : String?,
    @SerializedName("holiday_name") val holidayName : String?,
    @SerializedName("holiday_date") val holidayDate : String?,
    @SerializedName("holiday_year") val holidayYear : Int?,
    @SerializedName("country_id") val countryId : Int?,
    @SerializedName("uid") val uid : String?,
    @SerializedName("company_id") val companyId : Int,
    @SerializedName("date") val date : String?,
)
