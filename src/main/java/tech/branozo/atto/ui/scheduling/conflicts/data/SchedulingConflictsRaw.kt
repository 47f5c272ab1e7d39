package tech.branozo.atto.ui.scheduling.conflicts.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both lists are non-nullable, yet a response missing either key may still leave them null at
 * runtime.
 */
@Keep
data class SchedulingConflictsRaw(
    @c_2("shifts")
    val shifts: List<ConflictShiftRaw>,
    @c_2("time_offs")
    val timeOffs: List<ConflictTimeOffRaw>
)
