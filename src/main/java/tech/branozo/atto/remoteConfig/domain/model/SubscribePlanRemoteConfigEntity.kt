/*
 * Models the subscription plan's remote-config payload as one Gson-mapped object, with a
 * per-feature entity under each snake_case key such as time_off, team_chat or scheduling. Every
 * parameter has a default that builds a fresh sub-entity, so Kotlin also emits a no-argument
 * constructor, and a bare instance is a full tree with each nested flag at its own default.
 */
package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscribePlanRemoteConfigEntity(
    @SerializedName("time_tracking")
    val timeTracking: TimeTrackingRemoteConfigEntity = TimeTrackingRemoteConfigEntity(),
    @SerializedName("timesheets")
    val timesheets: TimesheetsRemoteConfigEntity = TimesheetsRemoteConfigEntity(),
    @SerializedName("time_off")
    val timeOff: TimeOffRemoteConfigEntity = TimeOffRemoteConfigEntity(),
    @SerializedName("time_clock_kiosk")
    val timeClockKiosk: TimeClockKioskRemoteConfigEntity = TimeClockKioskRemoteConfigEntity(),
    @SerializedName("overtime")
    val overtime: OvertimeRemoteConfigEntity = OvertimeRemoteConfigEntity(),
    @SerializedName("job_sites")
    val jobSites: JobSitesRemoteConfigEntity = JobSitesRemoteConfigEntity(),
    @SerializedName("mileage_tracking")
    val mileageTracking: MileageTrackingRemoteConfigEntity = MileageTrackingRemoteConfigEntity(),
    @SerializedName("location_tracking")
    val locationTracking: LocationTrackingRemoteConfigEntity = LocationTrackingRemoteConfigEntity(),
    @SerializedName("team_chat")
    val teamChat: TeamChatRemoteConfigEntity = TeamChatRemoteConfigEntity(),
    @SerializedName("activity_feed")
    val activityFeed: ActivityFeedRemoteConfigEntity = ActivityFeedRemoteConfigEntity(),
    @SerializedName("scheduling")
    val scheduling: SchedulingRemoteConfigEntity = SchedulingRemoteConfigEntity(),
    @SerializedName("departments")
    val departments: DepartmentsRemoteConfigEntity = DepartmentsRemoteConfigEntity()
)
