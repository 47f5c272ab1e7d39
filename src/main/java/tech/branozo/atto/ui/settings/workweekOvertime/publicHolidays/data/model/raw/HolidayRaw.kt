package tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field except companyId is nullable, so missing keys parse as null; companyId must always
 * be present.
 */
@Keep
data class HolidayRaw(
    @c_2("id") val id : Int?,
    @c_2("public_holiday_id") val publicHolidayId : Int?,
    @c_2("type") val type : String?,
    @c_2("holiday_name") val holidayName : String?,
    @c_2("holiday_date") val holidayDate : String?,
    @c_2("holiday_year") val holidayYear : Int?,
    @c_2("country_id") val countryId : Int?,
    @c_2("uid") val uid : String?,
    @c_2("company_id") val companyId : Int,
    @c_2("date") val date : String?,
)
