/*
 * Turns a Retrofit response for a member's timesheet report into a TimesheetState. A failed call
 * or a missing body gives EmptyState; otherwise the result is a MemberTimesheetSuccess with the
 * member id, one row per timesheet detail and a report header. Null strings from the raw model
 * become empty strings.
 */
package app.mileage.mapping;

import kotlin.collections.CollectionsKt;

import app.member.report.TimesheetState;

import app.timeoff.item.ReportsListItemViewEntity;

import app.reports.model.ReportHeader;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import tech.branozo.atto.network.timeentrydetail.Member;
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw;
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw;
import tech.branozo.atto.ui.reports.data.models.member.MemberTimesheetResponseRaw;

public final class TimesheetMapper {
    public static final TimesheetMapper INSTANCE = new TimesheetMapper();

    private TimesheetMapper() {
    }

    public final TimesheetState map(Response<MemberTimesheetResponseRaw> apiResponse) {
        List<ReportsListItemViewEntity> list;
        MemberTimesheetResponseRaw response = apiResponse != null ? apiResponse.body() : null;
        // Because the body is read first, a null apiResponse returns EmptyState without calling
        // isSuccessful() on it.
        if (response == null || !apiResponse.isSuccessful()) {
            return TimesheetState.EmptyState.INSTANCE;
        }
        PeriodPayloadRaw period = response.getPeriod();
        String label = period != null ? period.getLabel() : null;
        if (label == null) {
            label = "";
        }
        LabelValueRaw header = response.getHeader();
        String label2 = header != null ? header.getLabel() : null;
        if (label2 == null) {
            label2 = "";
        }
        LabelValueRaw header2 = response.getHeader();
        String value = header2 != null ? header2.getValue() : null;
        // Each header part defaults to an empty string when its holder object or the string itself
        // is missing.
        ReportHeader reportHeader = new ReportHeader(label, label2, value != null ? value : "");
        int id = 0;
        List<LabelValueRaw> timesheetDetails = response.getTimesheetDetails();

        // No blank filter is applied here, so details with empty label or value after defaulting
        // still reach the view.
        if (timesheetDetails != null) {
            List<LabelValueRaw> list2 = timesheetDetails;
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(timesheetDetails, 10));
            for (LabelValueRaw labelValueRaw : list2) {
                String label3 = labelValueRaw.getLabel();
                String str = label3 == null ? "" : label3;
                String value2 = labelValueRaw.getValue();
                // Each detail gets a null sub-value, and a null label or value becomes an empty
                // string.
                list.add(new ReportsListItemViewEntity(str,value2 == null ? "" : value2,null));
            }
        } else {
            // A missing details list becomes an empty list rather than null.
            list = CollectionsKt.emptyList();
        }

        Member member = response.getMember();
        if (member != null) {
            // The id stays 0 when there is no member.
            id = member.getId();
        }
        return new TimesheetState.MemberTimesheetSuccess(id,list,reportHeader);
    }
}
