package tech.branozo.atto.ui.scheduling.conflicts.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Conflicts arrive under "errors"; a null value means the response carried no conflict details.
 */
@Keep
data class SchedulingConflictsResponseRaw(
    @c_2("message")
    val message: String,
    @c_2("errors")
    val errors: SchedulingConflictsRaw?
)
