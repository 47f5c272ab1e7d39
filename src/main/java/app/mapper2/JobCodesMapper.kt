/*
 * Maps a Retrofit response for the team job codes report into a ReportsState. It falls back to the
 * idle state when the body is missing or the call did not succeed.
 */
package app.mapper2

import app.reports.model.ReportHeader
import app.reports.model.ReportsState
import app.timeoff.item.ReportsListItemViewEntity
import retrofit2.Response
import tech.branozo.atto.ui.reports.data.models.team.JobCodesResponseRaw

/** The team's job code report: one row a job code with its hours. */
object JobCodesMapper {
    fun mapToJobCodes(response: Response<*>): ReportsState {
        val jobCodes = response.body() as JobCodesResponseRaw?
        if (jobCodes == null || !response.isSuccessful) return ReportsState.IdleState
        // Missing labels and values become empty strings, and a missing list becomes an empty one,
        // while subValue passes through unchanged and may be null.
        return ReportsState.JobCodesSuccess(
            jobCodes.jobCodesList?.map { ReportsListItemViewEntity(it.label ?: "", it.value ?: "", it.subValue) } ?: emptyList(),
            ReportHeader(jobCodes.period?.label ?: "", jobCodes.header?.label ?: "", jobCodes.header?.value ?: "")
        )
    }
}
