package tech.branozo.atto.ui.auth.models.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import tech.branozo.atto.network.dbModels.Users

/**
 * oldDeviceToken is typed Any and defaults to null, so its JSON shape is unconstrained and may be
 * missing.
 */
@Keep
data class LoginResponse(
    @c_2("oldDeviceToken") val oldDeviceToken: Any? = null,
    @c_2("user") val user: Users,
    @c_2("access_token") val accessToken: String
)
