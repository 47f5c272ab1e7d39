/*
 * Turns a possibly null raw request into a view entity with no nulls. Each text falls back to
 * empty through orEmpty, and each permission is true only when the raw value is exactly true. A
 * null raw request gives an entity of empty texts and false flags.
 */
package app.mapper

import tech.branozo.atto.ui.timeoffrequest.data.model.raw.TimeOffRequestDetailsRaw
import timeoff.model.TimeOffRequestDetailsViewEntity
import timeoff.model.TimeOffStatus

/**
 * One time-off request as its details screen shows it; missing texts become empty and missing
 * permissions false.
 */
object TimeOffRequestDetailsMapper {

    /**
     * The status uses statusType and falls back to status only when statusType is null. So
     * statusType=null with status="X" passes "X", while an empty statusType still wins over
     * status. TimeOffStatus.fromString receives null when both are missing.
     */
    fun toDetails(raw: TimeOffRequestDetailsRaw?): TimeOffRequestDetailsViewEntity =
        TimeOffRequestDetailsViewEntity(
            id = raw?.id.orEmpty(),
            memberUid = raw?.memberUid.orEmpty(),
            requester = raw?.requester.orEmpty(),
            avatar = raw?.avatar.orEmpty(),
            dates = raw?.dates.orEmpty(),
            firstDate = raw?.firstDate.orEmpty(),
            datesLabel = raw?.datesLabel.orEmpty(),
            timeOffId = raw?.timeOffId.orEmpty(),
            timeOffCode = raw?.timeOffCode.orEmpty(),
            timeOffCodeType = raw?.timeOffCodeType.orEmpty(),
            status = TimeOffStatus.fromString(raw?.statusType ?: raw?.status),
            requestOn = raw?.requestOn.orEmpty(),
            requestOnLabel = raw?.requestOnLabel.orEmpty(),
            hoursPay = raw?.hoursPay.orEmpty(),
            statusBy = raw?.statusBy.orEmpty(),
            statusByLabel = raw?.statusByLabel.orEmpty(),
            statusDate = raw?.statusDate.orEmpty(),
            statusDateLabel = raw?.statusDateLabel.orEmpty(),
            memberNote = raw?.memberNote.orEmpty(),
            adminNote = raw?.adminNote.orEmpty(),
            hours = raw?.hours.orEmpty(),
            canEdit = raw?.canEdit == true,
            canCancel = raw?.canCancel == true,
            canApprove = raw?.canApprove == true,
            canReject = raw?.canReject == true
        )
}
