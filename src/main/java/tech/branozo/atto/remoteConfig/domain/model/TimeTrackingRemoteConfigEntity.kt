package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

@Keep
data class TimeTrackingRemoteConfigEntity(
    @field:JsonFieldName("mobile_time_tracking")
    val mobileTimeTracking: Boolean = true,
    @field:JsonFieldName("web_time_tracking")
    val webTimeTracking: Boolean = true,
    @field:JsonFieldName("crew_clock_in")
    val crewClockIn: Boolean = true,
    @field:JsonFieldName("jobs_tracking")
    val jobsTracking: Boolean = true,
    @field:JsonFieldName("jobs_require_on_clock_in")
    val jobsRequireOnClockIn: Boolean = true,
    @field:JsonFieldName("breaks_manual")
    val breaksManual: Boolean = true,
    @field:JsonFieldName("breaks_automatic")
    val breaksAutomatic: Boolean = true,
    @field:JsonFieldName("breaks_custom")
    val breaksCustom: Boolean = false,
    @field:JsonFieldName("breaks_advanced")
    val breaksAdvanced: Boolean = false,
    @field:JsonFieldName("notes_simple")
    val notesSimple: Boolean = true,
    @field:JsonFieldName("notes_with_images")
    val notesWithImages: Boolean = false,
)
