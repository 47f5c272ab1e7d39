/*
 * Gson model of one time-off record, mapping the snake_case JSON keys named in SerializedName onto
 * camelCase properties.
 */
package tech.branozo.atto.network.timesheetShowResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing or renaming this class, which Gson fills by reflection; every
 * parameter has a default, so Kotlin adds a no-arg constructor and missing keys leave memberName
 * and allDay at their non-null defaults.
 */
@Keep
data class TimeOffEntry(
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("member_name")
    var memberName: String = "",
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("hours")
    var hours: String? = null,
    @SerializedName("user_id")
    var userId: Int? = null,
    @SerializedName("clock_in")
    var clockIn: String? = null,
    @SerializedName("clock_out")
    var clockOut: String? = null,
    @SerializedName("all_day")
    var allDay: Boolean = false,
    @SerializedName("time_off_id")
    var timeOffId: Int? = null,
    @SerializedName("time_off_name")
    var timeOffName: String? = null
)
