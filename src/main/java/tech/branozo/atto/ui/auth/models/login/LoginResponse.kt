/*
 * Holds a login reply with the user and an access token.
 */
package tech.branozo.atto.ui.auth.models.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.dbModels.Users

/**
 * oldDeviceToken is typed Any?, so its JSON shape is left open.
 */
@Keep
data class LoginResponse(
    @SerializedName("oldDeviceToken") val oldDeviceToken: Any? = null,
    @SerializedName("user") val user: Users,
    @SerializedName("access_token") val accessToken: String
)
