package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Implements Serializable. Deleted is mutable and defaults to false.
 */
@Keep
data class Attachment(
    @c_2("local_id") val localId: String,
    @c_2("url") val url: String,
    @c_2("deleted") var deleted: Boolean = false
): Serializable
