/*
 * Binds the reports screen layout. Its FrameLayout root contains an app bar, a scroll view with a
 * container, and the report section views: date and total headers, job codes, members list,
 * mileage, payroll, time off and timesheet details, plus an info banner, an error view and a chip
 * group. bind resolves sixteen ids in one nested chain. Two of them, summary_section and
 * member_section, are sub-layouts whose views are passed to ShimmerToolbarBinding.bind and
 * ContentLayoutBinding.bind, so those fields hold nested binding objects. The root is cast to
 * FrameLayout and stored both as the private root and as contentFrame. Any missing id ends the
 * chain and produces one exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.R;

import tech.branozo.atto.ui.reports.presentation.views.header.DateHeaderView;
import tech.branozo.atto.ui.reports.presentation.views.header.ReportsTotalHeaderView;
import tech.branozo.atto.ui.reports.presentation.views.jobcodes.ReportsJobCodesDetailsView;
import tech.branozo.atto.ui.reports.presentation.views.memberslist.ReportsMembersListView;
import tech.branozo.atto.ui.reports.presentation.views.mileage.MileageDetailsView;
import tech.branozo.atto.ui.reports.presentation.views.payroll.ReportsPayrollView;
import tech.branozo.atto.ui.reports.presentation.views.timeoff.ReportsRalleLorView;
import tech.branozo.atto.ui.reports.presentation.views.timesheetdetails.TimesheetDetailsView;
import tech.branozo.atto.ui.widgets.genericviews.GenericErrorView;
import tech.branozo.atto.ui.widgets.genericviews.RedInfoBannerView;
import tech.branozo.atto.ui.widgets.genericviews.SelectableGroupChipView;

/**
 * View binding that looks up the reports layout's child views by id.
 */
public final class ReportsFragmentBinding {
    /**
     * The same FrameLayout as contentFrame, since bind passes the cast root for both.
     */
    private final FrameLayout rootView;

    public final NestedScrollView scrollView;

    public final DateHeaderView dateHeader;

    public final LinearLayout container;

    public final AppBarLayout appBar;

    /**
     * Holds the binding built from the summary_section view rather than the view itself.
     */
    public final ShimmerToolbarBinding summarySection;

    public final ReportsJobCodesDetailsView jobCodesDetails;

    /**
     * Holds the binding built from the member_section view rather than the view itself.
     */
    public final ContentLayoutBinding memberSection;

    public final ReportsMembersListView membersList;

    public final MileageDetailsView mileageDetails;

    public final ReportsPayrollView payroll;

    public final RedInfoBannerView infoBanner;

    /**
     * Not looked up by id; it is the root cast to FrameLayout.
     */
    public final FrameLayout contentFrame;

    public final GenericErrorView errorView;

    public final ReportsTotalHeaderView totalHeader;

    public final SelectableGroupChipView chipGroup;

    /**
     * Filled from the time_off_details id.
     */
    public final ReportsRalleLorView ralleLor;

    public final TimesheetDetailsView timesheetDetails;

    /**
     * The constructor is private. bind supplies the same object for rootView and contentFrame.
     */
    private ReportsFragmentBinding(
            FrameLayout rootView,
            NestedScrollView scrollView,
            DateHeaderView dateHeader,
            LinearLayout container,
            AppBarLayout appBar,
            ShimmerToolbarBinding summarySection,
            ReportsJobCodesDetailsView jobCodesDetails,
            ContentLayoutBinding memberSection,
            ReportsMembersListView membersList,
            MileageDetailsView mileageDetails,
            ReportsPayrollView payroll,
            RedInfoBannerView infoBanner,
            FrameLayout contentFrame,
            GenericErrorView errorView,
            ReportsTotalHeaderView totalHeader,
            SelectableGroupChipView chipGroup,
            ReportsRalleLorView ralleLor,
            TimesheetDetailsView timesheetDetails
    ) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.dateHeader = dateHeader;
        this.container = container;
        this.appBar = appBar;
        this.summarySection = summarySection;
        this.jobCodesDetails = jobCodesDetails;
        this.memberSection = memberSection;
        this.membersList = membersList;
        this.mileageDetails = mileageDetails;
        this.payroll = payroll;
        this.infoBanner = infoBanner;
        this.contentFrame = contentFrame;
        this.errorView = errorView;
        this.totalHeader = totalHeader;
        this.chipGroup = chipGroup;
        this.ralleLor = ralleLor;
        this.timesheetDetails = timesheetDetails;
    }

    public static ReportsFragmentBinding bind(View rootView) {
        // i tracks the id of the current lookup, so the exception after the chain names the first
        // view that was missing. For example, if the first four ids resolve but summary_section
        // does not, the message names summary_section.
        int i;
        i = ResourceIds.reports_scroll_view;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, i);
        if (scrollView != null) {
            i = ResourceIds.date_header;
            DateHeaderView dateHeader = ViewBindings.findChildViewById(rootView, i);
            if (dateHeader != null) {
                i = ResourceIds.reports_container;
                LinearLayout container = ViewBindings.findChildViewById(rootView, i);
                if (container != null) {
                    i = ResourceIds.app_bar;
                    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, i);
                    if (appBar != null) {
                        i = ResourceIds.summary_section;
                        // Looked up as a plain View because it is handed to
                        // ShimmerToolbarBinding.bind rather than stored directly. A null here
                        // falls through to the shared exception, with i at summary_section.
                        View summaryView = ViewBindings.findChildViewById(rootView, i);
                        if (summaryView != null) {
                            // The nested bind call does not change i. Whatever
                            // ShimmerToolbarBinding.bind does with its own views happens inside
                            // that call, and this method's message covers only the ids assigned to
                            // i here.
                            ShimmerToolbarBinding summarySection = ShimmerToolbarBinding.bind(summaryView);
                            i = ResourceIds.job_codes_details;
                            ReportsJobCodesDetailsView jobCodesDetails = ViewBindings.findChildViewById(rootView, i);
                            if (jobCodesDetails != null) {
                                i = ResourceIds.member_section;
                                View memberView = ViewBindings.findChildViewById(rootView, i);
                                if (memberView != null) {
                                    // Like the summary section, this view is wrapped by
                                    // ContentLayoutBinding.bind, and i is left at member_section.
                                    ContentLayoutBinding memberSection = ContentLayoutBinding.bind(memberView);
                                    i = ResourceIds.members_list;
                                    ReportsMembersListView membersList = ViewBindings.findChildViewById(rootView, i);
                                    if (membersList != null) {
                                        i = ResourceIds.mileage_details;
                                        MileageDetailsView mileageDetails = ViewBindings.findChildViewById(rootView, i);
                                        if (mileageDetails != null) {
                                            // This id is read from the app's R.id class rather
                                            // than ResourceIds. It is still an int id, and the
                                            // lookup and the failure message treat it the same
                                            // way.
                                            i = R.id.payroll;
                                            ReportsPayrollView payroll = ViewBindings.findChildViewById(rootView, i);
                                            if (payroll != null) {
                                                i = ResourceIds.info_banner;
                                                RedInfoBannerView infoBanner = ViewBindings.findChildViewById(rootView, i);
                                                if (infoBanner != null) {
                                                    // The cast happens mid-chain and does not change i.
                                                    // A root that is not a FrameLayout throws
                                                    // ClassCastException here, before the later lookups
                                                    // run.
                                                    FrameLayout contentFrame = (FrameLayout) rootView;
                                                    i = ResourceIds.error_view;
                                                    GenericErrorView errorView = ViewBindings.findChildViewById(rootView, i);
                                                    if (errorView != null) {
                                                        i = ResourceIds.total_header;
                                                        ReportsTotalHeaderView totalHeader = ViewBindings.findChildViewById(rootView, i);
                                                        if (totalHeader != null) {
                                                            i = ResourceIds.chip_group;
                                                            SelectableGroupChipView chipGroup = ViewBindings.findChildViewById(rootView, i);
                                                            if (chipGroup != null) {
                                                                i = ResourceIds.time_off_details;
                                                                ReportsRalleLorView ralleLor = ViewBindings.findChildViewById(rootView, i);
                                                                if (ralleLor != null) {
                                                                    i = ResourceIds.timesheet_details;
                                                                    TimesheetDetailsView timesheetDetails = ViewBindings.findChildViewById(rootView, i);
                                                                    if (timesheetDetails != null) {
                                                                        // contentFrame is passed first as the root and again
                                                                        // for the contentFrame field.
                                                                        return new ReportsFragmentBinding(contentFrame, scrollView, dateHeader, container, appBar, summarySection, jobCodesDetails, memberSection, membersList, mileageDetails, payroll, infoBanner, contentFrame, errorView, totalHeader, chipGroup, ralleLor, timesheetDetails);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the sixteen lookups returned null.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ReportsFragmentBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and attach false, so the returned root is not added anywhere.
        return inflate(inflater, null, false);
    }

    public static ReportsFragmentBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params; adding the view is left to the
        // flag below.
        View root = inflater.inflate(LayoutRes.reports_fragment, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() { return rootView; }

}
