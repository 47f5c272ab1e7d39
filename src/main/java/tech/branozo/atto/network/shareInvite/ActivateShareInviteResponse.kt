/*
 * Response body Gson fills from JSON, holding one url string declared non-nullable.
 */
package tech.branozo.atto.network.shareInvite

import androidx.annotation.Keep

@Keep
data class ActivateShareInviteResponse(

    @com.google.gson.annotations.SerializedName("url")
    val url: String,
)
