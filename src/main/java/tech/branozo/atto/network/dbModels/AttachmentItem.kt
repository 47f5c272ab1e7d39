/*
 * Wraps a list of attachments that is empty by default.
 */
package tech.branozo.atto.network.dbModels

import androidx.annotation.Keep
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment

@Keep
data class AttachmentItem(

    var attachments: List<Attachment> = listOf()
)
