/*
 * Request body naming a user by id under the id key; userId defaults to null.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TransferOwnershipRequest(
        @SerializedName("id") val userId: Int? = null
)
