/*
 * Gson body with one note, sent under the JSON key "note" and kept by @Keep.
 */
package tech.branozo.atto.ui.timeoffrequest.data.model.details

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReviewRequestBody(
    @SerializedName("note")
    val note: String
)
