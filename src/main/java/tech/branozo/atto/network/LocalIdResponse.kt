/*
 * Gson response model with one nullable local_id; @Keep preserves it for reflective parsing.
 */
package tech.branozo.atto.network

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LocalIdResponse(
    @SerializedName("local_id")
    val localId: String? = null
)
