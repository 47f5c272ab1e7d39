package tech.branozo.atto.network.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

@Keep
data class TimeOptionTable(
    @JsonFieldName("id")
    var id: Int = 0,
    @JsonFieldName("company_id")
    var companyId: Int = 0,
    @JsonFieldName("fixed_timezone")
    var isFixedTimezone: Boolean = false,
    @JsonFieldName("rounding_increment")
    var roundingIncrement: Int = 15,
    @JsonFieldName("decimal_time_format")
    var isDecimalTimeFormat: Boolean = false,
    @JsonFieldName("timesheet_rounding")
    var isTimesheetRounding: Boolean = false,
    @JsonFieldName("timezone_country")
    var timezoneCountry: String? = null,
    @JsonFieldName("timezone_offset")
    var timezoneOffset: Float? = null,
    @JsonFieldName("timezone_city")
    var timezoneCity: String? = null,
    @JsonFieldName("split_timesheets_at_midnight")
    var isSplitTimeSheetsAtMidnight: Boolean = false,
    @JsonFieldName("group_same_day_entries")
    var isGroupSameDayEntries: Boolean = false,
)
