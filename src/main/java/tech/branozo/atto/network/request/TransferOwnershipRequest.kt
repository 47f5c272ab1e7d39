package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The property is named userId but goes out under the key "id"; null by default.
 */
@Keep
data class TransferOwnershipRequest(
        @JsonFieldName("id") val userId: Int? = null
)
