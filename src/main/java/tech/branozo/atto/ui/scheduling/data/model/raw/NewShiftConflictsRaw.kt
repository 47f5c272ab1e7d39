/*
 * Groups conflicts into "shifts" and "time_offs" lists, both parsed as ConflictErrorShiftRaw.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewShiftConflictsRaw(
    @SerializedName("shifts")
    val shifts: List<ConflictErrorShiftRaw>?,
    @SerializedName("time_offs")
    val timeOffs: List<ConflictErrorShiftRaw>?
)
