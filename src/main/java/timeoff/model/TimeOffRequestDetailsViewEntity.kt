/*
 * Holds the display-ready fields of one time-off request: preformatted texts paired with their
 * labels, the status enum, and flags that tell the screen whether to offer edit, cancel, approve
 * and reject.
 */
package timeoff.model

data class TimeOffRequestDetailsViewEntity(
    val id: String,
    val memberUid: String,
    val requester: String,
    val avatar: String,
    val dates: String,
    val firstDate: String,
    val datesLabel: String,
    val timeOffId: String,
    val timeOffCode: String,
    val timeOffCodeType: String,
    val status: TimeOffStatus,
    val requestOn: String,
    val requestOnLabel: String,
    val hoursPay: String,
    val statusBy: String,
    val statusByLabel: String,
    val statusDate: String,
    val statusDateLabel: String,
    val memberNote: String,
    val adminNote: String,
    val hours: String,
    val canEdit: Boolean,
    val canCancel: Boolean,
    val canApprove: Boolean,
    val canReject: Boolean,
)
