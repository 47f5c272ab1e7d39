package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both lists reuse one entry type, so a conflicting shift and a conflicting time off carry the
 * same fields.
 */
@Keep
data class ConflictErrorRaw(
    @JsonFieldName("shifts")
    val shifts: List<ConflictErrorShiftRaw>?,
    @JsonFieldName("time_offs")
    val timeOffs: List<ConflictErrorShiftRaw>?
)
