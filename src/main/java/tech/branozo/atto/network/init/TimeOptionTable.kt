/*
 * Holds time settings tied to a company_id, mapped to and from JSON by Gson through SerializedName
 * keys; every property is a var, so parsed values can be changed afterwards.
 */
package tech.branozo.atto.network.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can use; keys
 * missing from the JSON then keep their defaults, such as roundingIncrement 15.
 */
@Keep
data class TimeOptionTable(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("company_id")
    var companyId: Int = 0,
    @SerializedName("fixed_timezone")
    var isFixedTimezone: Boolean = false,
    @SerializedName("rounding_increment")
    var roundingIncrement: Int = 15,
    @SerializedName("decimal_time_format")
    var isDecimalTimeFormat: Boolean = false,
    @SerializedName("timesheet_rounding")
    var isTimesheetRounding: Boolean = false,
    @SerializedName("timezone_country")
    var timezoneCountry: String? = null,
    @SerializedName("timezone_offset")
    var timezoneOffset: Float? = null,
    @SerializedName("timezone_city")
    var timezoneCity: String? = null,
    @SerializedName("split_timesheets_at_midnight")
    var isSplitTimeSheetsAtMidnight: Boolean = false,
    @SerializedName("group_same_day_entries")
    var isGroupSameDayEntries: Boolean = false,
)
