package tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Serializable so an attachment can pass through a Bundle or Intent; both localId and url are
 * required and never null.
 */
@Keep
data class SimpleAttachment(
    @JsonFieldName("local_id")
    val localId: String,

    @JsonFieldName("url")
    val url: String
): Serializable
