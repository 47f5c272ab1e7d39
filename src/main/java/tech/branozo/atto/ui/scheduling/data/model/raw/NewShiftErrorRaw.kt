/*
 * Error reply whose "errors" object is parsed into the shift and time-off conflict lists.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewShiftErrorRaw(
    @SerializedName("message")
    val message: String?,
    @SerializedName("errors")
    val publishShiftErrors: NewShiftConflictsRaw?
)
