package tech.branozo.atto.network

import gson.SerializedName
import androidx.annotation.Keep

@Keep
data class LocalIdResponse(
    @SerializedName("local_id")
    val localId: String? = null
)
