package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Error body where "errors" holds conflicts; every field may be absent, so all are nullable.
 */
@Keep
data class MessageWithConflictsRaw(
    @c_2("message")
    val message: String?,
    @c_2("errors")
    val conflictErrorRaw: ConflictErrorRaw?
)
