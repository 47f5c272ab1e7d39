/*
 * Turns a Retrofit response for a member's payroll report into a TimesheetState. A failed call or
 * a missing body gives EmptyState; otherwise map builds a header, a filtered list of payroll rows
 * and, through buildHourlyRates, a separate hourly-rates view state. All of these go into one
 * MemberPayrollSuccess together with the member id. Null labels and values are replaced with empty
 * strings throughout.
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
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw;
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw;
import tech.branozo.atto.ui.reports.data.models.member.MemberPayrollResponseRaw;
import tech.branozo.atto.ui.reports.presentation.views.payroll.HourlyRatesView;

public final class PayrollMapper {
    public static final PayrollMapper INSTANCE = new PayrollMapper();

    private PayrollMapper() {
    }

    /**
     * A null or empty list gives the shared Empty state; otherwise the result is Content with one
     * entry per raw rate. No blank filter is applied here, so a rate whose label and value were
     * both null still shows as an empty row.
     */
    private final HourlyRatesView.ViewState buildHourlyRates(List<LabelValueRaw> list) {
        if(!(list == null || list.isEmpty())){
            List<LabelValueRaw> list2 = list;
            List<ReportsListItemViewEntity> detailsList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (LabelValueRaw labelValueRaw : list2) {
                String label = labelValueRaw.getLabel();
                if (label == null) {
                    label = "";
                }
                String value = labelValueRaw.getValue();
                // Hourly-rate entries carry no sub-value.
                detailsList.add(new ReportsListItemViewEntity(label,value == null ? "" : value,null));
            }
            return new HourlyRatesView.ViewState.Content(detailsList);
        }
        return HourlyRatesView.ViewState.Empty.INSTANCE;
    }

    /**
     * Reading the body first means a null apiResponse yields a null body and returns EmptyState
     * before isSuccessful() would be called on it.
     */
    public final TimesheetState map(Response<MemberPayrollResponseRaw> apiResponse) {
        List<ReportsListItemViewEntity> list;
        MemberPayrollResponseRaw response = apiResponse != null ? apiResponse.body() : null;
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
        // Period label, header label and header value each default to an empty string when either
        // their holder object or the string itself is missing.
        ReportHeader reportHeader = new ReportHeader(label, label2, value != null ? value : "");
        int id = 0;
        List<LabelValueRaw> payrollList = response.getPayrollList();

        if (payrollList != null) {
            List<LabelValueRaw> list2 = payrollList;
            // The capacity is only a hint: the list's size when it is a Collection, otherwise 10.
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(payrollList, 10));
            for (LabelValueRaw labelValueRaw : list2) {
                String label3 = labelValueRaw.getLabel();
                String str = label3 == null ? "" : label3;
                String value2 = labelValueRaw.getValue();
                // Payroll rows get a null sub-value, and a null value becomes an empty string.
                list.add(new ReportsListItemViewEntity(str,value2 == null ? "" : value2,null));
            }

            // Keep only items whose value and title are not blank
            ArrayList<ReportsListItemViewEntity> filtered = new ArrayList<>();
            for(Object obj : list){
                ReportsListItemViewEntity listItem = (ReportsListItemViewEntity)obj;
                // Because nulls were turned into empty strings above, a raw row with a null label
                // or value is removed here; two rows with one unlabelled leave one item.
                if(!StringUtils.isBlank(listItem.getValue()) && !StringUtils.isBlank(listItem.getTitle())){
                    filtered.add(listItem);
                }
            }
            list = filtered;
        } else {
            // A missing payroll list gives an empty list rather than null.
            list = CollectionsKt.emptyList();
        }

        // Hourly rates are mapped independently of the payroll list, so a response without payroll
        // rows can still carry Content rates.
        HourlyRatesView.ViewState viewState = buildHourlyRates(response.getHourlyRateList());
        Member member = response.getMember();
        if (member != null) {
            // The id stays 0 when there is no member.
            id = member.getId();
        }
        return new TimesheetState.MemberPayrollSuccess(id,list,viewState,reportHeader);
    }
}
