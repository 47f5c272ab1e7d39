/*
 * Raw Gson model of one team member from getTeamMembers; every field is nullable, including id,
 * and the user_uid key fills userUuid.
 */
package com.solvinia.chat.supportfeatures.createconversation.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeamMembersRaw(
    @SerializedName("id")
    val id: String?,
    @SerializedName("user_uid")
    val userUuid: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("initials")
    val initials: String?,
)
