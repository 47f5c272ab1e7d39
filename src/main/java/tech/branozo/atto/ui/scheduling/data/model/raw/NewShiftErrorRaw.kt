package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Error body whose "errors" key carries shift and time-off conflicts.
 */
@Keep
data class NewShiftErrorRaw(
    @c_2("message")
    val message: String?,
    @c_2("errors")
    val publishShiftErrors: NewShiftConflictsRaw?
)
