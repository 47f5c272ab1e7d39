package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

@Keep
data class TeamChatRemoteConfigEntity(
    @JsonFieldName("team_communication")
    val teamCommunication: Boolean = false,
)
