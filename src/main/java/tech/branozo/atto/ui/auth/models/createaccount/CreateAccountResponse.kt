package tech.branozo.atto.ui.auth.models.createaccount

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.dbModels.Users

/**
 * The SerializedName names are the wire keys, so renaming properties leaves JSON mapping intact.
 */
@Keep
data class CreateAccountResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("user") val user: Users
)
