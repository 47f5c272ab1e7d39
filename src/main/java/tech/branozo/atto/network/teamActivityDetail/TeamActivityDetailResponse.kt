/*
 * Holds one activity record from the team activity detail endpoint, parsed by Gson into a data
 * class. It carries start and end times, the coordinates and location labels at each end, a
 * timeline list, optional auto-break and PTO details, and status flags from the server. Four
 * mutable UI flags sit alongside the parsed fields. The companion supplies a placeholder record
 * with no real data.
 */
package tech.branozo.atto.network.teamActivityDetail

import com.google.gson.annotations.SerializedName

/**
 * Fields carrying SerializedName map to the server's snake_case keys; the var fields without it
 * (showClockOutButton, showClockInButton, isHeaderClockIn, showIndicator) have no JSON name and
 * are set after parsing to drive the screen. Coordinates and times stay as strings as received.
 * Defaults only apply when built in Kotlin; a parser that bypasses the constructor may still leave
 * end, timeline or ptoName null.
 */
data class TeamActivityDetailResponse(
    @field:SerializedName("id")
    val id: Int,

    @field:SerializedName("note")
    val note: String? = null,

    @field:SerializedName("local_id")
    val localId: String? = null,

    @field:SerializedName("company_id")
    val companyId: Int,

    @field:SerializedName("end_longitude")
    val endLongitude: String? = null,

    @field:SerializedName("start")
    val start: String,

    @field:SerializedName("end_latitude")
    val endLatitude: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("start_longitude")
    val startLongitude: String? = null,

    @field:SerializedName("start_location")
    val startLocation: String? = null,

    @field:SerializedName("user_id")
    val userId: Int,

    @field:SerializedName("start_latitude")
    val startLatitude: String? = null,

    @field:SerializedName("end_location")
    val endLocation: String? = null,

    @field:SerializedName("modified")
    val modified: Boolean = false,

    @field:SerializedName("end")
    val end: String = "",

    @field:SerializedName("timeline")
    val timeline: List<TimelineItem> = ArrayList(),

    @field:SerializedName("auto_break")
    val autoBreak: AutoBreak? = null,

    @field:SerializedName("time")
    val time: String? = null,

    @field:SerializedName("status")
    val status: Int,

    @field:SerializedName("auto_end")
    val autoEnd: Boolean,

    @field:SerializedName("auto_start")
    val autoStart: Boolean,

    @field:SerializedName("card_map")
    val cardMap: String? = null,

    @field:SerializedName("pto_id")
    val ptoId: Int? = null,

    @field:SerializedName("regular_time")
    val regularTime: String? = null,

    @field:SerializedName("last_updated")
    val lastUpdated: String? = null,

    @field:SerializedName("enabled_location_permission")
    val enabledLocationPermission: Boolean,

    var showClockOutButton: Boolean? = null,
    var showClockInButton: Boolean? = null,
    var isHeaderClockIn: Boolean? = null,

    @field:SerializedName("pto_name")
    val ptoName: String = "",

    var showIndicator: Boolean = true
) {
    // The companion adds no parsing logic. It only exposes a placeholder record: id, companyId,
    // userId and status are -1, booleans are false, nullable fields are null, and start, end and
    // ptoName are empty strings.
    companion object {
        /**
         * Because this is a getter rather than a stored val, each access builds a new instance
         * with its own empty ArrayList. Compare it to another record with ==, which uses data
         * class equality, not ===. Setting a var flag on one copy leaves later copies untouched.
         * showIndicator is not passed, so it keeps its default of true.
         */
        val emptyTeamActivityDetail: TeamActivityDetailResponse
            get() = TeamActivityDetailResponse(
                id = -1,
                note = null,
                localId = null,
                companyId = -1,
                endLongitude = null,
                start = "",
                endLatitude = null,
                type = null,
                startLongitude = null,
                startLocation = null,
                userId = -1,
                startLatitude = null,
                endLocation = null,
                modified = false,
                end = "",
                timeline = ArrayList(),
                autoBreak = null,
                time = null,
                status = -1,
                autoEnd = false,
                autoStart = false,
                cardMap = null,
                ptoId = null,
                regularTime = null,
                lastUpdated = null,
                enabledLocationPermission = false,
                showClockOutButton = null,
                showClockInButton = null,
                isHeaderClockIn = null,
                ptoName = "",
            )
    }
}
