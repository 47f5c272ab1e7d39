/*
 * Turns a Retrofit response for a member's time-off report into a TimesheetState. A failed call or
 * a missing body gives EmptyState. Otherwise map builds a header, then paid and unpaid time-off
 * rows, both mapped and blank-filtered the same way. It follows with a paid-totals list of zero to
 * two rows, an unpaid-totals list of exactly one row, the canAddEntry flag and the member id, and
 * passes them all to MemberTimeOffSuccess.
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
import tech.branozo.atto.ui.reports.data.models.common.timeoff.TimeOffObjectRaw;
import tech.branozo.atto.ui.reports.data.models.member.MemberTimeOffResponseRaw;

public final class TimeOffMapper {
    public static final TimeOffMapper INSTANCE = new TimeOffMapper();

    private TimeOffMapper() {
    }

    public final TimesheetState map(Response<MemberTimeOffResponseRaw> apiResponse) {
        List<ReportsListItemViewEntity> timeOffEmployeeList;
        List<ReportsListItemViewEntity> timeOffUnpaidList;
        String label2;
        String value2;
        MemberTimeOffResponseRaw response = apiResponse != null ? apiResponse.body() : null;
        // With a null apiResponse the body is null, so the isSuccessful() call is skipped by
        // short-circuit evaluation.
        if (response == null || !apiResponse.isSuccessful()) {
            return TimesheetState.EmptyState.INSTANCE;
        }
        PeriodPayloadRaw period = response.getPeriod();
        String label4 = period != null ? period.getLabel() : null;
        if (label4 == null) {
            label4 = "";
        }
        LabelValueRaw header = response.getHeader();
        String label5 = header != null ? header.getLabel() : null;
        if (label5 == null) {
            label5 = "";
        }
        LabelValueRaw header2 = response.getHeader();
        String value6 = header2 != null ? header2.getValue() : null;
        // A missing period or header, or a null label or value inside them, becomes an empty
        // string in the header.
        ReportHeader reportHeader = new ReportHeader(label4, label5, value6 != null ? value6 : "");

        TimeOffObjectRaw paidTimeOff = response.getPaidTimeOff();
        List<LabelSubValueRaw> timeOffs = paidTimeOff != null ? paidTimeOff.getTimeOffs() : null;
        // A missing paid-time-off object and a missing list inside it are treated alike: both lead
        // to an empty list.
        if (timeOffs != null) {
            ArrayList<ReportsListItemViewEntity> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(timeOffs, 10));
            for (LabelSubValueRaw labelSubValueRaw : timeOffs) {
                String label6 = labelSubValueRaw.getLabel();
                String str = label6 == null ? "" : label6;
                String value3 = labelSubValueRaw.getValue();
                String str2 = value3 == null ? "" : value3;
                // The sub-value is passed through as is and may stay null, while label and value
                // default to empty strings.
                String subValue = labelSubValueRaw.getSubValue();
                arrayList.add(new ReportsListItemViewEntity(str, str2, subValue));
            }
            // Keep only items whose value and title are not blank
            ArrayList<ReportsListItemViewEntity> filteredPaid = new ArrayList<>();
            for(ReportsListItemViewEntity it2 : arrayList) {
                // Rows whose label or value was null are empty strings by now and are dropped; for
                // example, four raw entries with one missing label leave three.
                if(!StringUtils.isBlank(it2.getValue()) && !StringUtils.isBlank(it2.getTitle())){
                    filteredPaid.add(it2);
                }
            }
            timeOffEmployeeList = filteredPaid;
        } else {
            // An empty list here, not null, keeps the success state free of null lists.
            timeOffEmployeeList = CollectionsKt.emptyList();
        }

        TimeOffObjectRaw unPaidTimeOff = response.getUnPaidTimeOff();
        List<LabelSubValueRaw> timeOffs2 = unPaidTimeOff != null ? unPaidTimeOff.getTimeOffs() : null;
        // Unpaid entries go through the same null defaulting and blank filtering as the paid ones.
        if (timeOffs2 != null) {
            ArrayList<ReportsListItemViewEntity> arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(timeOffs2, 10));
            for (LabelSubValueRaw labelSubValueRaw2 : timeOffs2) {
                String label7 = labelSubValueRaw2.getLabel();
                String str3 = label7 == null ? "" : label7;
                String value4 = labelSubValueRaw2.getValue();
                String str4 = value4 == null ? "" : value4;
                String subValue2 = labelSubValueRaw2.getSubValue();
                arrayList3.add(new ReportsListItemViewEntity(str3, str4, subValue2));
            }
            // Keep only items whose value and title are not blank
            ArrayList<ReportsListItemViewEntity> filteredUnpaid = new ArrayList<>();
            for(ReportsListItemViewEntity it2 : arrayList3) {
                if(!StringUtils.isBlank(it2.getValue()) && !StringUtils.isBlank(it2.getTitle())){
                    filteredUnpaid.add(it2);
                }
            }
            timeOffUnpaidList = filteredUnpaid;
        } else {
            timeOffUnpaidList = CollectionsKt.emptyList();
        }

        // Paid totals hold total pay first and total hours second, each added only when its raw
        // object exists; with neither, the list stays empty.
        List<ReportsListItemViewEntity> arrayList5 = new ArrayList<>();
        TimeOffObjectRaw paidTimeOff2 = response.getPaidTimeOff();
        if ((paidTimeOff2 != null ? paidTimeOff2.getTotalPay() : null) != null) {
            // This line is reached only after the check above found a total-pay object on the paid
            // time-off.
            String label8 = response.getPaidTimeOff().getTotalPay().getLabel();
            String str5 = label8 == null ? "" : label8;
            String value5 = response.getPaidTimeOff().getTotalPay().getValue();
            // Totals carry no sub-value, and a null value becomes an empty string; these rows are
            // not blank-filtered.
            arrayList5.add(new ReportsListItemViewEntity(str5, (value5 == null ? "" : value5),null));
        }
        TimeOffObjectRaw paidTimeOff3 = response.getPaidTimeOff();
        if ((paidTimeOff3 != null ? paidTimeOff3.getTotalHours() : null) != null) {
            String label9 = response.getPaidTimeOff().getTotalHours().getLabel();
            String str6 = label9 == null ? "" : label9;
            String value7 = response.getPaidTimeOff().getTotalHours().getValue();
            arrayList5.add(new ReportsListItemViewEntity(str6, value7 == null ? "" : value7,null));
        }

        // Unlike the paid totals, the unpaid total-hours row is always built; a missing unpaid
        // object or total-hours object yields a row with empty label and value.
        TimeOffObjectRaw unPaidTimeOff2 = response.getUnPaidTimeOff();
        LabelSubValueRaw unpaidTotalHours = unPaidTimeOff2 != null ? unPaidTimeOff2.getTotalHours() : null;
        label2 = unpaidTotalHours != null ? unpaidTotalHours.getLabel() : null;
        if (label2 == null) {
            label2 = "";
        }
        TimeOffObjectRaw unPaidTimeOff3 = response.getUnPaidTimeOff();
        LabelSubValueRaw unpaidTotalHours2 = unPaidTimeOff3 != null ? unPaidTimeOff3.getTotalHours() : null;
        value2 = unpaidTotalHours2 != null ? unpaidTotalHours2.getValue() : null;
        if (value2 == null) {
            value2 = "";
        }
        // listOf wraps the single row, so unpaidTotals always holds exactly one entry.
        List<ReportsListItemViewEntity> unpaidTotals = CollectionsKt.listOf(new ReportsListItemViewEntity(label2, value2,null));
        Boolean canAddEntry = response.getCanAddEntry();
        // A null canAddEntry counts as false.
        boolean canAdd = canAddEntry != null ? canAddEntry.booleanValue() : false;
        Member member = response.getMember();
        // The id is 0 when the response has no member.
        int id = member != null ? member.getId() : 0;
        return new TimesheetState.MemberTimeOffSuccess(id,timeOffEmployeeList,timeOffUnpaidList,arrayList5,unpaidTotals,canAdd,reportHeader);
    }
}
