/*
 * Maps the team_chat remote-config section to one flag, team_communication, which defaults to off.
 */
package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeamChatRemoteConfigEntity(
    @SerializedName("team_communication")
    val teamCommunication: Boolean = false,
)
