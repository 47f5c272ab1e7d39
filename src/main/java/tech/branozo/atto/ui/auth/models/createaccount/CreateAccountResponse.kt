package tech.branozo.atto.ui.auth.models.createaccount

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import tech.branozo.atto.network.dbModels.Users

/**
 * The c_2 names are the wire keys, so renaming properties leaves JSON mapping intact.
 */
@Keep
data class CreateAccountResponse(
    @c_2("access_token") val accessToken: String,
    @c_2("user") val user: Users
)
