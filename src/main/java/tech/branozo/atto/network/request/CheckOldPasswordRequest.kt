package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Keep stops shrinking from renaming the oldPassword field.
 */
@Keep
data class CheckOldPasswordRequest(
    @c_2("old_password")
    val oldPassword: String
)
