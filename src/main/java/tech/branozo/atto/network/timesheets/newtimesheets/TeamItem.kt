package tech.branozo.atto.network.timesheets.newtimesheets

import com.google.gson.annotations.SerializedName

/**
 * A team member in the timesheets' team tab.
 */
data class TeamItem(
    @SerializedName("uid") val uid: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("initials") val initials: String = "",
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("description") val description: String = ""
)
