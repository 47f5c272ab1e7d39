package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Stars is carried as a String, not a number, and may be null like message.
 */
@Keep
data class FeedBackSupportRequest(

    @c_2("stars")
    val stars: String? = null,

    @c_2("message")
    val message: String? = null,

    )
