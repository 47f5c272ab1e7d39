/*
 * Called with the Attachment whose thumbnail image was tapped.
 */
package attachments

import tech.branozo.atto.ui.reports.data.models.timecard.Attachment

/** Taps on an attachment in AttachmentAdapter. */
interface AttachmentListener {
    fun onAttachmentSelected(attachment: Attachment)
}
