/*
 * Request body carrying just a password, serialized under the key password.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeactivateCompanyRequest(

    @SerializedName("password")
    val password: String,

    )
