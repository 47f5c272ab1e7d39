/*
 * Turns a summary response and the raw drive data into a TimeCardReportsState. The summary rows
 * and header go through TimeSheetMapper, and the drives become one flat list in which each day's
 * Header is followed by its DriveItems.
 */
package app.mappers

import app.mapper2.TimesheetMapper
import drive.DrivesViewEntity
import retrofit2.Response
import tech.branozo.atto.ui.reports.data.models.common.MileageDetailsRaw
import tech.branozo.atto.ui.reports.data.models.member.MemberDrivesRaw
import tech.branozo.atto.ui.reports.presentation.views.mileage.MileageDetailsView
import ui.reports.timecard.TimeCardReportsState

/** A member's mileage report on the time card screen: the totals, and the drives day by day. */
object MileageReportMapper {
    fun toMileageReport(summary: Response<*>, drives: MemberDrivesRaw): TimeCardReportsState {
        // A null body passes this nullable cast and ends in Error, as does any unsuccessful
        // response even when a body is present.
        val body = summary.body() as MileageDetailsRaw?
        if (body == null || !summary.isSuccessful) return TimeCardReportsState.Error
        // Missing strings become empty and a day with no drives still yields its Header, so days
        // with 3 and 0 drives give 5 entries: header, three items, header.
        return TimeCardReportsState.MileageSuccessState(
            MileageDetailsView.ViewEntity(TimesheetMapper.rows(body.totals), TimesheetMapper.rows(body.milesList)),
            TimesheetMapper.header(body.period, body.header),
            drives.driveEntries.orEmpty().flatMap { day ->
                listOf(DrivesViewEntity.Header(day.header?.date.orEmpty(), day.header?.total.orEmpty())) +
                    day.drivesList.orEmpty().map { DrivesViewEntity.DriveItem(it.driveId.orEmpty(), it.time.orEmpty(), it.startLocation.orEmpty(), it.endLocation.orEmpty()) }
            }
        )
    }
}
