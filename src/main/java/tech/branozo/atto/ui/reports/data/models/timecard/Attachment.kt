/*
 * Gson model of one attachment, identified by local id and url, and Serializable so it can pass
 * through Java serialization.
 */
package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * deleted is the only mutable field, so an attachment can be flagged as removed in place.
 */
@Keep
data class Attachment(
    @SerializedName("local_id") val localId: String,
    @SerializedName("url") val url: String,
    @SerializedName("deleted") var deleted: Boolean = false
): Serializable
