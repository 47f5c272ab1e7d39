/*
 * Gson model for a conflict error, in which the shifts and time_offs lists share the
 * ConflictErrorShiftRaw entry type and either list may be null.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConflictErrorRaw(
    @SerializedName("shifts")
    val shifts: List<ConflictErrorShiftRaw>?,
    @SerializedName("time_offs")
    val timeOffs: List<ConflictErrorShiftRaw>?
)
