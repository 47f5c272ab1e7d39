/*
 * Gson body pairing a uid with an enabled flag; Keep stops code shrinking from removing the class.
 */
package tech.branozo.atto.network.payrate

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EnableDisablePayRateRequest(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("enabled")
    val enabled: Boolean
)
