/*
 * Maps the team timesheet response into a ReportsState and provides the header and row builders
 * that the mileage, payroll and member mileage mappers also call.
 */
package app.mapper2

import app.reports.model.ReportHeader
import app.reports.model.ReportsState
import app.timeoff.item.ReportsListItemViewEntity
import retrofit2.Response
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw
import tech.branozo.atto.ui.reports.data.models.team.TimesheetPayloadRaw

/** The team's timesheet report: period, total and one row a detail the server sends. */
object TimesheetMapper {
    fun mapToTimesheet(response: Response<*>): ReportsState {
        val timesheet = response.body() as TimesheetPayloadRaw?
        if (timesheet == null || !response.isSuccessful) return ReportsState.IdleState
        return ReportsState.TimesheetSuccess(
            rows(timesheet.timesheetDetails),
            header(timesheet.period, timesheet.header)
        )
    }

    /**
     * The header's date text comes from the period label, and its label and value come from the
     * header pair; each missing piece becomes an empty string.
     */
    fun header(period: PeriodPayloadRaw?, header: LabelValueRaw?) =
        ReportHeader(period?.label ?: "", header?.label ?: "", header?.value ?: "")

    /**
     * A null list gives an empty list, and each entry keeps its position, with a missing label or
     * value shown as an empty string.
     */
    fun rows(details: List<LabelValueRaw>?): List<ReportsListItemViewEntity> =
        details?.map { ReportsListItemViewEntity(it.label ?: "", it.value ?: "") } ?: emptyList()
}
