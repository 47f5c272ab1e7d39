/*
 * Holds one time-off request ready for display, and derives its status text and icon from the
 * parsed status type and label.
 */
package timeoff2

import app.res.DrawableRes

data class TimeOffRequestItemViewEntity(
    val id: String,
    val username: String,
    val date: String,
    val title: String,
    val description: String,
    val statusType: TimeOffStatusMapper,
    val statusLabel: StatusLabel
) {
    /**
     * Null label text becomes empty, and a pending status gets a trailing ellipsis, so "Pending"
     * shows as "Pending ...".
     */
    fun getStatusText(): String {
        val text = statusLabel.text ?: ""
        return if (statusType == TimeOffStatusMapper.PENDING) "$text ..." else text
    }

    /**
     * Pending and unknown statuses both give 0 instead of a drawable id.
     */
    fun getStatusTextResId(): Int {
        return if (statusType == TimeOffStatusMapper.APPROVED) {
            DrawableRes.status_approved
        } else if (statusType == TimeOffStatusMapper.PENDING) {
            0
        } else if (statusType == TimeOffStatusMapper.EXPIRED) {
            DrawableRes.status_expired
        } else if (statusType == TimeOffStatusMapper.REJECTED) {
            DrawableRes.status_rejected
        } else {
            0 // unknown status type
        }
    }
}
