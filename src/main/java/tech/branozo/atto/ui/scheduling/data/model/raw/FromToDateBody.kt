/*
 * Gson body for a date range, with from and to as non-null strings.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FromToDateBody(
    @SerializedName("from")
    val from: String,
    @SerializedName("to")
    val to: String
)
