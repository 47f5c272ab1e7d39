/*
 * Gson-mapped holiday record whose fields carry snake_case JSON keys; @Keep stops shrinking from
 * removing the class or its fields.
 */
package tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HolidayBody(
    @SerializedName("uid")
    var uid: String,
    @SerializedName("country_id")
    var countryId: Int,
    @SerializedName("holiday_name")
    var holidayName: String,
    @SerializedName("holiday_date")
    var holidayDate: String,
    @SerializedName("company_id")
    var companyId: Int,
)
