/*
 * Turns a time-off HTTP response into the reports screen state. A successful response with a body
 * gives a success state holding a header, paid and unpaid entry lists, and their summary rows. Any
 * other response gives the idle state. Missing text fields become empty strings throughout.
 */
package app.mapper2

import app.reports.model.ReportsState
import app.timeoff.item.ReportsListItemViewEntity
import retrofit2.Response
import tech.branozo.atto.ui.reports.data.models.team.TimeOffResponseRaw
import app.reports.model.ReportHeader

object TimeOffMapper {
    fun mapToTimeOff(response: Response<*>): ReportsState {
        // A non-null body of any other type makes this cast throw.
        val timeOff = response.body() as TimeOffResponseRaw?
        if (timeOff != null && response.isSuccessful()) {
            val header = ReportHeader(
                date = timeOff.period?.label ?: "",
                title = timeOff.header?.label ?: "",
                value = timeOff.header?.value ?: "",
            )
            // Entries without a label or a value are dropped
            val paidTimeOffList = timeOff.paidTimeOff?.timeOffs?.map { timeOffItem ->
                ReportsListItemViewEntity(
                    title = timeOffItem.label ?: "",
                    value = timeOffItem.value ?: "",
                    subValue = timeOffItem.subValue,
                )
            }?.filter { !it.title.isBlank() && !it.value.isBlank() } ?: emptyList()

            // Unpaid entries carry no subValue, but the same blank filter applies.
            val unpaidTimeOffList = timeOff.unPaidTimeOff?.timeOffs?.map { timeOffItem -> ReportsListItemViewEntity(
                title = timeOffItem.label ?: "",
                value = timeOffItem.value ?: "",
            )}?.filter { !it.title.isBlank() && !it.value.isBlank() } ?: emptyList()

            // Holds zero, one or two rows: total pay first, then total hours, each added only when
            // present. For example, with only totalHours set, the list has one row.
            val paidTimeOffSubHeaderList = mutableListOf<ReportsListItemViewEntity>().apply {
                timeOff.paidTimeOff?.totalPay?.let {
                    add(ReportsListItemViewEntity(title = it.label ?: "", value = it.value ?: ""))
                }
                timeOff.paidTimeOff?.totalHours?.let {
                    add(ReportsListItemViewEntity(title = it.label ?: "", value = it.value ?: ""))
                }
            }
            // This list always has exactly one row; when unpaid total hours are missing, both its
            // title and value are empty.
            val unPaidTimeOffSubHeaderList = listOf(
                ReportsListItemViewEntity(
                    title = timeOff.unPaidTimeOff?.totalHours?.label ?: "",
                    value = timeOff.unPaidTimeOff?.totalHours?.value ?: "",
                ),
            )
            return ReportsState.TimeOffSuccess(
                paidTimeOffList = paidTimeOffList,
                unpaidTimeOffList = unpaidTimeOffList,
                paidTimeOffSubHeaders = paidTimeOffSubHeaderList,
                unpaidTimeOffSubHeader = unPaidTimeOffSubHeaderList,
                header = header,
            )
        } else {
            // A null body or an unsuccessful response gives idle, not an error state.
            return ReportsState.IdleState
        }
    }
}
