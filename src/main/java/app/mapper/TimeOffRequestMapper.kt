package app.mapper

import timeoff2.StatusLabel as StatusLabel2
import timeoff2.TimeOffRequestItemViewEntity as TimeOffRequestItem
import timeoff2.TimeOffStatusMapper
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.TimeOffRequestRaw

object TimeOffRequestMapper {

    /**
     * Null text fields become empty strings so the item never carries nulls; the status label
     * keeps its nullable text and color as they are.
     */
    fun toTimeOffRequest(raw: TimeOffRequestRaw): TimeOffRequestItem {
        return TimeOffRequestItem(
            id = raw.id.orEmpty(),
            username = raw.username.orEmpty(),
            date = raw.date.orEmpty(),
            title = raw.title.orEmpty(),
            description = raw.description.orEmpty(),
            statusType = TimeOffStatusMapper.parse(raw.statusType),
            statusLabel = StatusLabel2(text = raw.statusLabel?.text, color = raw.statusLabel?.color)
        )
    }
}
