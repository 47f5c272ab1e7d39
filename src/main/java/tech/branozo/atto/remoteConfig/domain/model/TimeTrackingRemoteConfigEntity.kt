/*
 * Holds time-tracking feature switches parsed by Gson from remote configuration JSON, one Boolean
 * per snake_case key, where any key missing from the payload keeps its default.
 */
package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeTrackingRemoteConfigEntity(
    @field:SerializedName("mobile_time_tracking")
    val mobileTimeTracking: Boolean = true,
    @field:SerializedName("web_time_tracking")
    val webTimeTracking: Boolean = true,
    @field:SerializedName("crew_clock_in")
    val crewClockIn: Boolean = true,
    @field:SerializedName("jobs_tracking")
    val jobsTracking: Boolean = true,
    @field:SerializedName("jobs_require_on_clock_in")
    val jobsRequireOnClockIn: Boolean = true,
    @field:SerializedName("breaks_manual")
    val breaksManual: Boolean = true,
    @field:SerializedName("breaks_automatic")
    val breaksAutomatic: Boolean = true,
    @field:SerializedName("breaks_custom")
    val breaksCustom: Boolean = false,
    @field:SerializedName("breaks_advanced")
    val breaksAdvanced: Boolean = false,
    @field:SerializedName("notes_simple")
    val notesSimple: Boolean = true,
    @field:SerializedName("notes_with_images")
    val notesWithImages: Boolean = false,
)
