/*
 * Groups four team activity states, on the clock, clocked out, on break and not active, each as an
 * ActivityStatusRaw.
 */
package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeamActivityActivitiesRaw(
    @SerializedName("on_the_clock")
    val onTheClock: ActivityStatusRaw?,
    @SerializedName("clocked_out")
    val clockedOut: ActivityStatusRaw?,
    @SerializedName("on_break")
    val onBreak: ActivityStatusRaw?,
    @SerializedName("not_active")
    val notActive: ActivityStatusRaw?
)
