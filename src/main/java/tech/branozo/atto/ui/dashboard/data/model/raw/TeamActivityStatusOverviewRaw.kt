/*
 * Pairs team activity states with a non-null show flag, which Gson leaves false when the key is
 * absent.
 */
package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeamActivityStatusOverviewRaw(
        @SerializedName("show_section")
        val showSection: Boolean,
        @SerializedName("activities")
        val activities: TeamActivityActivitiesRaw?
)
