/*
 * Holds a member parsed from JSON: a numeric id, uid, name and the nested user_settings object.
 */
package tech.branozo.atto.network.member

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the class can be built with no arguments, giving 0 or null.
 */
@Keep
data class MemberWithSettingsRaw(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("uid")
        val uid: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("user_settings")
        val userSettings: UserSettings? = null
)
