/*
 * Gson-mapped response wrapper carrying a message string.
 */
package tech.branozo.atto.ui.scheduling.conflicts.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Errors holds the conflict lists and may be null.
 */
@Keep
data class SchedulingConflictsResponseRaw(
    @SerializedName("message")
    val message: String,
    @SerializedName("errors")
    val errors: SchedulingConflictsRaw?
)
