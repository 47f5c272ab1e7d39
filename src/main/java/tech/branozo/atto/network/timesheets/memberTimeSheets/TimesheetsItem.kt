/*
 * Holds one timesheet row that Gson reads from JSON; weekDays nests more rows of this same type,
 * and viewType holds one of the three kinds in the companion.
 */
package tech.branozo.atto.network.timesheets.memberTimeSheets

import com.google.gson.annotations.SerializedName

data class TimesheetsItem(
    @SerializedName("entry") val entry: Entry? = null,
    @SerializedName("period") val period: String = "",
    @SerializedName("weekday") val weekday: Weekday = Weekday(),
    @SerializedName("date"  ) val date  : String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("time") val time: String = "",
    @SerializedName("week_days"  ) val weekDays: List<TimesheetsItem> = ArrayList(),
    var viewType: Int = TIMESHEET_ITEM
) {
    /**
     * Values for viewType; every item starts as TIMESHEET_ITEM, and viewType is a var so it can be
     * changed after parsing.
     */
    companion object{
        const val INDICATOR = 0
        const val TIMESHEET_ITEM = 1
        const val NO_ACTIVE = 2
    }
}
