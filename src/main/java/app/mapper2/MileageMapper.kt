/*
 * Maps the team mileage response into a ReportsState, reusing TimesheetMapper's row and header
 * builders so totals and mileage lines are built exactly like timesheet rows.
 */
package app.mapper2

import app.reports.model.ReportsState
import retrofit2.Response
import tech.branozo.atto.ui.reports.data.models.common.MileageDetailsRaw
import tech.branozo.atto.ui.reports.presentation.views.mileage.MileageDetailsView

/** The team's mileage report: totals and one row a detail. */
object MileageMapper {
    fun mapToMileage(response: Response<*>): ReportsState {
        val mileage = response.body() as MileageDetailsRaw?
        if (mileage == null || !response.isSuccessful) return ReportsState.IdleState
        // Totals and the miles list each become their own row list, and either one being missing
        // yields an empty list, not the idle state.
        return ReportsState.MileageSuccess(
            MileageDetailsView.ViewEntity(TimesheetMapper.rows(mileage.totals), TimesheetMapper.rows(mileage.milesList)),
            TimesheetMapper.header(mileage.period, mileage.header)
        )
    }
}
