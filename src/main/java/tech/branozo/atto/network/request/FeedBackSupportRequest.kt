/*
 * Feedback payload with a star rating carried as a string and a message, both optional.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedBackSupportRequest(

    @SerializedName("stars")
    val stars: String? = null,

    @SerializedName("message")
    val message: String? = null,

    )
