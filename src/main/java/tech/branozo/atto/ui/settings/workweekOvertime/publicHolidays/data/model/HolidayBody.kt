package tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept so the JSON key annotations survive and names map one to one onto the request fields.
 */
@Keep
data class HolidayBody(
    @c_2("uid")
    var uid: String,
    @c_2("country_id")
    var countryId: Int,
    @c_2("holiday_name")
    var holidayName: String,
    @c_2("holiday_date")
    var holidayDate: String,
    @c_2("company_id")
    var companyId: Int,
)
