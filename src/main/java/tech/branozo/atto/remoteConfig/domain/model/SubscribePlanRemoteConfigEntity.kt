package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

@Keep
data class SubscribePlanRemoteConfigEntity(
    @JsonFieldName("time_tracking")
    val timeTracking: TimeTrackingRemoteConfigEntity = TimeTrackingRemoteConfigEntity(),
    @JsonFieldName("timesheets")
    val timesheets: TimesheetsRemoteConfigEntity = TimesheetsRemoteConfigEntity(),
    @JsonFieldName("time_off")
    val timeOff: TimeOffRemoteConfigEntity = TimeOffRemoteConfigEntity(),
    @JsonFieldName("time_clock_kiosk")
    val timeClockKiosk: TimeClockKioskRemoteConfigEntity = TimeClockKioskRemoteConfigEntity(),
    @JsonFieldName("overtime")
    val overtime: OvertimeRemoteConfigEntity = OvertimeRemoteConfigEntity(),
    @JsonFieldName("job_sites")
    val jobSites: JobSitesRemoteConfigEntity = JobSitesRemoteConfigEntity(),
    @JsonFieldName("mileage_tracking")
    val mileageTracking: MileageTrackingRemoteConfigEntity = MileageTrackingRemoteConfigEntity(),
    @JsonFieldName("location_tracking")
    val locationTracking: LocationTrackingRemoteConfigEntity = LocationTrackingRemoteConfigEntity(),
    @JsonFieldName("team_chat")
    val teamChat: TeamChatRemoteConfigEntity = TeamChatRemoteConfigEntity(),
    @JsonFieldName("activity_feed")
    val activityFeed: ActivityFeedRemoteConfigEntity = ActivityFeedRemoteConfigEntity(),
    @JsonFieldName("scheduling")
    val scheduling: SchedulingRemoteConfigEntity = SchedulingRemoteConfigEntity(),
    @JsonFieldName("departments")
    val departments: DepartmentsRemoteConfigEntity = DepartmentsRemoteConfigEntity()
)
