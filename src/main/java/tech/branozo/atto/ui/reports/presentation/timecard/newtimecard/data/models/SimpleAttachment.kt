/*
 * Pairs an attachment's local id with its URL for the attachments list in both time-card bodies.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets instances be passed in an Intent or Bundle.
 */
@Keep
data class SimpleAttachment(
    @SerializedName("local_id")
    val localId: String,

    @SerializedName("url")
    val url: String
): Serializable
