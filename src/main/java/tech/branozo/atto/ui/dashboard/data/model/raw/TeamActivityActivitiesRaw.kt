package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * One slot per activity state, each keyed by its JSON name; any missing state decodes to null
 * independently of the others.
 */
@Keep
data class TeamActivityActivitiesRaw(
    @JsonFieldName("on_the_clock")
    val onTheClock: ActivityStatusRaw?,
    @JsonFieldName("clocked_out")
    val clockedOut: ActivityStatusRaw?,
    @JsonFieldName("on_break")
    val onBreak: ActivityStatusRaw?,
    @JsonFieldName("not_active")
    val notActive: ActivityStatusRaw?
)
