/*
 * Builds the request body from the view entity, passing arguments by position: member uid,
 * time-off code id, start time through appendSecondsIfMissing, comment, and yyyy-MM-dd dates. Each
 * argument is null when its source is null.
 */
package app.mapper

import app.extensions.appendSecondsIfMissing
import app.extensions.formatDates
import app.timecard.welvador.NewRequestViewEntity
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.WelvaDorRequestBody

object WelvaDorRequestMapper {

    fun toWelvaDorRequestBody(newShiftViewEntity: NewRequestViewEntity) = WelvaDorRequestBody(
        newShiftViewEntity.member?.uid,
        newShiftViewEntity.timeOffCode?.id,
        newShiftViewEntity.startTime?.appendSecondsIfMissing(),
        newShiftViewEntity.comment,
        newShiftViewEntity.dates?.formatDates("yyyy-MM-dd")
    )
}
