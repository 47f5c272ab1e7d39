/*
 * Wraps a titled group of shift entries, read from the "shifts" array into items.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyShiftRaw(
    @SerializedName("title")
    val title: String?,
    @SerializedName("shifts")
    val items: List<MyShiftItemRaw>?
)
