package tech.branozo.atto.ui.reports.data.models.team

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Member list row; every field is nullable, so each one can be absent and the row still builds.
 */
@Keep
data class MembersListResponseRaw(
    @field:c_2("uid")
    val uid: String?,

    @field:c_2("avatar")
    val avatar: String?,

    @field:c_2("initials")
    val initials: String?,

    @field:c_2("name")
    val name: String?,

    @field:c_2("description")
    val description: String?

)
