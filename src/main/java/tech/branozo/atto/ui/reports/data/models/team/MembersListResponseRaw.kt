/*
 * Describes one team member as Gson parses it from JSON, with every field a nullable string, so
 * any key missing from the response stays null.
 */
package tech.branozo.atto.ui.reports.data.models.team

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MembersListResponseRaw(
    @field:SerializedName("uid")
    val uid: String?,

    @field:SerializedName("avatar")
    val avatar: String?,

    @field:SerializedName("initials")
    val initials: String?,

    @field:SerializedName("name")
    val name: String?,

    @field:SerializedName("description")
    val description: String?

)
