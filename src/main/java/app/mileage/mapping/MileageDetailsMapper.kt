/*
 * Turns a mileage-details HTTP response and a member's drives into the TimesheetState the report
 * screen renders. map returns EmptyState when the response is missing, has no body or is
 * unsuccessful. Otherwise it builds MileageSuccess from the body's totals, miles list, period and
 * header, using empty text for absent strings and 0 for an absent member id. Drives are flattened
 * into one mixed list of headers and drive rows.
 */
package app.mileage.mapping

import app.member.report.TimesheetState
import drive.DrivesViewEntity
import app.timeoff.item.ReportsListItemViewEntity
import app.reports.model.ReportHeader
import retrofit2.Response
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.MileageDetailsRaw
import tech.branozo.atto.ui.reports.data.models.member.MemberDrivesRaw
import tech.branozo.atto.ui.reports.presentation.views.mileage.MileageDetailsView

object MileageDetailsMapper {
    private fun mapDrives(drives: MemberDrivesRaw?): List<Any> {
        // Covers both a null MemberDrivesRaw and a null or empty entry list.
        if (drives?.driveEntries.isNullOrEmpty()) {
            return emptyList()
        }
        // Example: two days with 3 and 1 drives give Header, three DriveItems, Header, DriveItem,
        // which is six items with each day's header first.
        val items = mutableListOf<Any>()
        drives?.driveEntries?.forEach { entries ->
            items.add(
                DrivesViewEntity.Header(
                    entries.header?.date.orEmpty(),
                    entries.header?.total.orEmpty(),
                ),
            )
            // A day with a null drivesList still contributes its header.
            entries.drivesList?.forEach { drive ->
                items.add(
                    DrivesViewEntity.DriveItem(
                        drive.driveId.orEmpty(),
                        drive.time.orEmpty(),
                        drive.startLocation.orEmpty(),
                        drive.endLocation.orEmpty(),
                    ),
                )
            }
        }
        return items
    }

    private fun mapLabelValues(values: List<LabelValueRaw>?): List<ReportsListItemViewEntity> {
        // A null list maps to an empty list, and each null label or value becomes empty text.
        return values?.map { ReportsListItemViewEntity(it.label.orEmpty(), it.value.orEmpty()) } ?: emptyList()
    }

    fun map(
        response: Response<MileageDetailsRaw>?,
        memberDrivesResponse: MemberDrivesRaw,
    ): TimesheetState {
        val body = response?.body()

        if (response == null || body == null || response.isSuccessful.not()) {
            return TimesheetState.EmptyState
        }

        val memberDrives: List<Any> = mapDrives(memberDrivesResponse)

        return TimesheetState.MileageSuccess(
            body.member?.id ?: 0,
            MileageDetailsView.ViewEntity(
                mapLabelValues(body.totals),
                mapLabelValues(body.milesList),
            ),
            ReportHeader(
                body.period?.label.orEmpty(),
                body.header?.label.orEmpty(),
                body.header?.value.orEmpty(),
            ),
            memberDrives,
        )
    }
}
