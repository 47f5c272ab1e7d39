/*
 * Converts a raw time-off request into its list item view entity, using an empty string for each
 * missing text field. TimeOffStatusMapper parses the status type, while the status label's text
 * and color stay nullable.
 */
package app.mapper

import timeoff2.StatusLabel
import timeoff2.TimeOffRequestItemViewEntity
import timeoff2.TimeOffStatusMapper
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.TimeOffRequestRaw

object TimeOffRequestMapper {

    fun toTimeOffRequest(raw: TimeOffRequestRaw): TimeOffRequestItemViewEntity {
        return TimeOffRequestItemViewEntity(
            id = raw.id.orEmpty(),
            username = raw.username.orEmpty(),
            date = raw.date.orEmpty(),
            title = raw.title.orEmpty(),
            description = raw.description.orEmpty(),
            statusType = TimeOffStatusMapper.parse(raw.statusType),
            statusLabel = StatusLabel(text = raw.statusLabel?.text, color = raw.statusLabel?.color)
        )
    }
}
