package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Clashes reported for a new shift; shifts and time offs share one item type.
 */
@Keep
data class NewShiftConflictsRaw(
    @c_2("shifts")
    val shifts: List<ConflictErrorShiftRaw>?,
    @c_2("time_offs")
    val timeOffs: List<ConflictErrorShiftRaw>?
)
