package tech.branozo.atto.network.member

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field has a default, so a payload missing a key still builds; id falls back to 0 and the
 * rest to null.
 */
@Keep
data class MemberWithSettingsRaw(
        @JsonFieldName("id")
        val id: Int = 0,
        @JsonFieldName("uid")
        val uid: String? = null,
        @JsonFieldName("name")
        val name: String? = null,
        @JsonFieldName("user_settings")
        val userSettings: UserSettings? = null
)
