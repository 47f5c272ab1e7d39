/*
 * Turns a Retrofit response for a member's job-codes report into a TimesheetState. A failed call
 * or a missing body gives the shared EmptyState; otherwise the result is a MemberJobCodesSuccess
 * holding the member id, the job-code rows and a report header. Null strings from the raw model
 * become empty strings before the view entities are built, and any row left with a blank title or
 * value is dropped.
 */
package app.mileage.mapping;

import kotlin.collections.CollectionsKt;

import app.member.report.TimesheetState;

import app.timeoff.item.ReportsListItemViewEntity;

import app.reports.model.ReportHeader;

import text.StringUtils;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import tech.branozo.atto.network.timeentrydetail.Member;
import tech.branozo.atto.ui.reports.data.models.common.LabelSubValueRaw;
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw;
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw;
import tech.branozo.atto.ui.reports.data.models.member.MemberJobCodesResponseRaw;

public final class JobCodesMapper {
    public static final JobCodesMapper INSTANCE = new JobCodesMapper();

    private JobCodesMapper() {
    }

    /**
     * The body is read before isSuccessful is checked, so a null apiResponse short-circuits on the
     * null body and never reaches apiResponse.isSuccessful().
     */
    public final TimesheetState map(Response<MemberJobCodesResponseRaw> apiResponse) {
        List<ReportsListItemViewEntity> list;
        MemberJobCodesResponseRaw response = apiResponse != null ? apiResponse.body() : null;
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
        // The header joins the period label with the header's own label and value; each missing
        // piece, including a missing period or header object, becomes an empty string.
        ReportHeader reportHeader = new ReportHeader(label, label2, value != null ? value : "");
        int id = 0;
        List<LabelSubValueRaw> jobCodesList = response.getJobCodesList();

        if (jobCodesList != null) {
            List<LabelSubValueRaw> list2 = jobCodesList;
            // collectionSizeOrDefault only sizes the list up front: the raw size when it is a
            // Collection, otherwise 10.
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(jobCodesList, 10));
            for (LabelSubValueRaw labelSubValueRaw : list2) {
                String label3 = labelSubValueRaw.getLabel();
                // Label and value fall back to empty strings, but the sub-value is passed through
                // unchanged and may stay null.
                String str = label3 == null ? "" : label3;
                String value2 = labelSubValueRaw.getValue();
                String str2 = value2 == null ? "" : value2;
                String subValue = labelSubValueRaw.getSubValue();
                list.add(new ReportsListItemViewEntity(str, str2, subValue));
            }

            // Keep only items whose value and title are not blank
            ArrayList<ReportsListItemViewEntity> filtered = new ArrayList<>();
            for(Object obj : list){
                ReportsListItemViewEntity listItem = (ReportsListItemViewEntity)obj;
                // Nulls were already turned into empty strings, so this drops, for example, a row
                // whose raw value was null: three raw codes with one null value yield two items.
                if(!StringUtils.isBlank(listItem.getValue()) && !StringUtils.isBlank(listItem.getTitle())){
                    filtered.add(listItem);
                }
            }
            list = filtered;
        } else {
            // A missing job-codes list gives an empty list, so the success state never carries a
            // null list.
            list = CollectionsKt.emptyList();
        }

        Member member = response.getMember();
        if (member != null) {
            // The id stays 0 when the response has no member.
            id = member.getId();
        }
        return new TimesheetState.MemberJobCodesSuccess(id,list,reportHeader);
    }
}
