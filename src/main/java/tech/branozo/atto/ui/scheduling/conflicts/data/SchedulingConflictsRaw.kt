/*
 * Gson-mapped pair of conflict lists: one of shifts and one of time offs.
 */
package tech.branozo.atto.ui.scheduling.conflicts.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both lists are declared non-null.
 */
@Keep
data class SchedulingConflictsRaw(
    @SerializedName("shifts")
    val shifts: List<ConflictShiftRaw>,
    @SerializedName("time_offs")
    val timeOffs: List<ConflictTimeOffRaw>
)
