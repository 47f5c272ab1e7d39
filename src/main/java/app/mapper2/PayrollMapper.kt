/*
 * Maps the team payroll response into a ReportsState: pay rows, an hourly rates section that is
 * either rows or an empty prompt, and the shared header.
 */
package app.mapper2

import app.reports.model.ReportsState
import retrofit2.Response
import tech.branozo.atto.ui.reports.data.models.team.PayrollResponseRaw
import tech.branozo.atto.ui.reports.presentation.views.payroll.HourlyRatesView

/** The team's pay report; with no hourly rates the rates section offers to add them. */
object PayrollMapper {
    fun mapToPayroll(response: Response<*>): ReportsState {
        val payroll = response.body() as PayrollResponseRaw?
        if (payroll == null || !response.isSuccessful) return ReportsState.IdleState
        // Rates are mapped first because their emptiness picks the view state, and a null list and
        // an empty list both lead to Empty.
        val rates = TimesheetMapper.rows(payroll.hourlyRateList)
        return ReportsState.PayrollSuccess(
            TimesheetMapper.rows(payroll.payrollList),
            if (rates.isEmpty()) HourlyRatesView.ViewState.Empty else HourlyRatesView.ViewState.Content(rates),
            TimesheetMapper.header(payroll.period, payroll.header)
        )
    }
}
