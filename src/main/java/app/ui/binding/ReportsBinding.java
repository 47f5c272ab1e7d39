/*
 * Binds the reports screen, whose FrameLayout root contains an app bar with back button and
 * header, a scroll view, a content layout and a series of report section views. It also contains a
 * date header, a total header, group chips, an info banner, an error view, a title and a footer.
 * inflate builds the tree from LayoutIds.reports and passes it to bind. bind resolves twenty-one
 * child ids one after another and wraps the header and summary subtrees in ShimmerToolbarBinding
 * and ContentLayoutBinding. It returns a binding only when every id resolved; the first missing id
 * ends the chain and is named in the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import res.LayoutIds;
import app.res.ResourceIds;
import tech.branozo.atto.R;
import tech.branozo.atto.ui.reports.presentation.views.drives.MemberDrivesView;
import tech.branozo.atto.ui.reports.presentation.views.header.DateHeaderView;
import tech.branozo.atto.ui.reports.presentation.views.header.ReportsTotalHeaderView;
import tech.branozo.atto.ui.reports.presentation.views.jobcodes.ReportsJobCodesDetailsView;
import tech.branozo.atto.ui.reports.presentation.views.mileage.MileageDetailsView;
import tech.branozo.atto.ui.reports.presentation.views.payroll.ReportsPayrollView;
import tech.branozo.atto.ui.reports.presentation.views.timeoff.ReportsRalleLorView;
import tech.branozo.atto.ui.reports.presentation.views.zenvetec.ZenveTecView;
import tech.branozo.atto.ui.reports.presentation.views.timesheetdetails.TimesheetDetailsView;
import tech.branozo.atto.ui.reports.presentation.views.workinghours.WorkingHoursView;
import tech.branozo.atto.ui.widgets.genericviews.GenericErrorView;
import tech.branozo.atto.ui.widgets.genericviews.RedInfoBannerView;
import tech.branozo.atto.ui.widgets.genericviews.SelectableGroupChipView;

public final class ReportsBinding {
    /**
     * rootLayout and container refer to the same FrameLayout, because bind casts nativeTree once
     * and passes that value for both.
     */
    private final FrameLayout rootLayout;
    public final ImageButton backButton;
    public final NestedScrollView scrollView;
    public final DateHeaderView dateHeader;
    public final LinearLayout contentLayout;
    public final AppBarLayout appBar;
    /**
     * header and summary are nested bindings over included layouts, so their children are reached
     * through them rather than as direct fields here.
     */
    public final ShimmerToolbarBinding header;
    public final ContentLayoutBinding summary;
    /**
     * The report section views from memberDrives through workingHours are custom classes cast
     * directly from the found views. The layout must declare those classes at those ids, or bind
     * fails with ClassCastException.
     */
    public final MemberDrivesView memberDrives;
    public final ReportsJobCodesDetailsView jobCodesDetails;
    public final MileageDetailsView mileageDetails;
    public final ReportsPayrollView payroll;
    public final ReportsRalleLorView ralleLor;
    public final ZenveTecView zenveTec;
    public final TimesheetDetailsView timesheetDetails;
    public final WorkingHoursView workingHours;
    /**
     * Not found by id: it is the root view itself, since findChildViewById never matches the view
     * it is called on.
     */
    public final FrameLayout container;
    public final RedInfoBannerView infoBanner;
    public final GenericErrorView errorView;
    public final ReportsTotalHeaderView totalHeader;
    public final SelectableGroupChipView groupChips;
    public final TextView title;
    public final LinearLayout footer;

    private ReportsBinding(FrameLayout rootLayout, ImageButton backButton, NestedScrollView scrollView,
            DateHeaderView dateHeader, LinearLayout contentLayout, AppBarLayout appBar,
            ShimmerToolbarBinding header, ContentLayoutBinding summary, MemberDrivesView memberDrives,
            ReportsJobCodesDetailsView jobCodesDetails, MileageDetailsView mileageDetails, ReportsPayrollView payroll,
            ReportsRalleLorView ralleLor, ZenveTecView zenveTec,
            TimesheetDetailsView timesheetDetails, WorkingHoursView workingHours, FrameLayout container,
            RedInfoBannerView infoBanner, GenericErrorView errorView, ReportsTotalHeaderView totalHeader,
            SelectableGroupChipView groupChips, TextView title, LinearLayout footer) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.scrollView = scrollView;
        this.dateHeader = dateHeader;
        this.contentLayout = contentLayout;
        this.appBar = appBar;
        this.header = header;
        this.summary = summary;
        this.memberDrives = memberDrives;
        this.jobCodesDetails = jobCodesDetails;
        this.mileageDetails = mileageDetails;
        this.payroll = payroll;
        this.ralleLor = ralleLor;
        this.zenveTec = zenveTec;
        this.timesheetDetails = timesheetDetails;
        this.workingHours = workingHours;
        this.container = container;
        this.infoBanner = infoBanner;
        this.errorView = errorView;
        this.totalHeader = totalHeader;
        this.groupChips = groupChips;
        this.title = title;
        this.footer = footer;
    }

    /**
     * Lookups run in field order, except that container is taken from the root between
     * workingHours and infoBanner. Each step stores its id first, so the throw below names the
     * first absent view. For instance, with everything present but footer, id is
     * ResourceIds.footer when the chain falls through. Views found before a failure, including the
     * nested header and summary bindings already built, are dropped.
     */
    public static ReportsBinding bind(View nativeTree) {
        int id = ResourceIds.backButton;
        // findChildViewById returns null both when the id is absent and when nativeTree is not a
        // ViewGroup. In the second case the first lookup already fails, and the message names
        // backButton.
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(nativeTree, id);
        if (backButton != null) {
            id = ResourceIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(nativeTree, id);
            if (scrollView != null) {
                id = ResourceIds.dateHeader;
                DateHeaderView dateHeader = (DateHeaderView) ViewBindings.findChildViewById(nativeTree, id);
                if (dateHeader != null) {
                    id = ResourceIds.contentLayout;
                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(nativeTree, id);
                    if (contentLayout != null) {
                        id = ResourceIds.appBar;
                        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(nativeTree, id);
                        if (appBar != null) {
                            id = ResourceIds.header;
                            View headerView = ViewBindings.findChildViewById(nativeTree, id);
                            if (headerView != null) {
                                // Built as soon as the header view is found and before the
                                // remaining lookups, so any exception from
                                // ShimmerToolbarBinding.bind surfaces before later ids are
                                // checked.
                                ShimmerToolbarBinding header = ShimmerToolbarBinding.bind(headerView);
                                id = ResourceIds.summary;
                                View summaryView = ViewBindings.findChildViewById(nativeTree, id);
                                if (summaryView != null) {
                                    // Likewise built immediately; later lookups run only once
                                    // ContentLayoutBinding.bind has returned.
                                    ContentLayoutBinding summary = ContentLayoutBinding.bind(summaryView);
                                    id = ResourceIds.memberDrives;
                                    MemberDrivesView memberDrives = (MemberDrivesView) ViewBindings.findChildViewById(nativeTree, id);
                                    if (memberDrives != null) {
                                        id = ResourceIds.jobCodesDetails;
                                        ReportsJobCodesDetailsView jobCodesDetails = (ReportsJobCodesDetailsView) ViewBindings.findChildViewById(nativeTree, id);
                                        if (jobCodesDetails != null) {
                                            id = ResourceIds.mileageDetails;
                                            MileageDetailsView mileageDetails = (MileageDetailsView) ViewBindings.findChildViewById(nativeTree, id);
                                            if (mileageDetails != null) {
                                                // This id is read from R.id rather than ResourceIds
                                                // like the other lookups, so it resolves through the
                                                // application's generated R class.
                                                id = R.id.payroll;
                                                ReportsPayrollView payroll = (ReportsPayrollView) ViewBindings.findChildViewById(nativeTree, id);
                                                if (payroll != null) {
                                                    id = ResourceIds.ralleLor;
                                                    ReportsRalleLorView ralleLor = (ReportsRalleLorView) ViewBindings.findChildViewById(nativeTree, id);
                                                    if (ralleLor != null) {
                                                        id = ResourceIds.zenveTec;
                                                        ZenveTecView zenveTec = (ZenveTecView) ViewBindings.findChildViewById(nativeTree, id);
                                                        if (zenveTec != null) {
                                                            id = ResourceIds.timesheetDetails;
                                                            TimesheetDetailsView timesheetDetails = (TimesheetDetailsView) ViewBindings.findChildViewById(nativeTree, id);
                                                            if (timesheetDetails != null) {
                                                                id = ResourceIds.workingHours;
                                                                WorkingHoursView workingHours = (WorkingHoursView) ViewBindings.findChildViewById(nativeTree, id);
                                                                if (workingHours != null) {
                                                                    // A plain cast of the root, with no search. If the
                                                                    // root is not a FrameLayout, ClassCastException is
                                                                    // thrown here, after the fifteen earlier views were
                                                                    // found but before infoBanner is looked up.
                                                                    FrameLayout container = (FrameLayout) nativeTree;
                                                                    id = ResourceIds.infoBanner;
                                                                    RedInfoBannerView infoBanner = (RedInfoBannerView) ViewBindings.findChildViewById(nativeTree, id);
                                                                    if (infoBanner != null) {
                                                                        id = ResourceIds.errorView;
                                                                        GenericErrorView errorView = (GenericErrorView) ViewBindings.findChildViewById(nativeTree, id);
                                                                        if (errorView != null) {
                                                                            id = ResourceIds.totalHeader;
                                                                            ReportsTotalHeaderView totalHeader = (ReportsTotalHeaderView) ViewBindings.findChildViewById(nativeTree, id);
                                                                            if (totalHeader != null) {
                                                                                id = ResourceIds.groupChips;
                                                                                SelectableGroupChipView groupChips = (SelectableGroupChipView) ViewBindings.findChildViewById(nativeTree, id);
                                                                                if (groupChips != null) {
                                                                                    id = ResourceIds.title;
                                                                                    TextView title = (TextView) ViewBindings.findChildViewById(nativeTree, id);
                                                                                    if (title != null) {
                                                                                        id = ResourceIds.footer;
                                                                                        LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(nativeTree, id);
                                                                                        if (footer != null) {
                                                                                            // container is passed twice, as the root and as the
                                                                                            // container field, so getRoot() and container return
                                                                                            // the same object.
                                                                                            return new ReportsBinding(container, backButton, scrollView, dateHeader, contentLayout, appBar, header, summary, memberDrives, jobCodesDetails, mileageDetails, payroll, ralleLor, zenveTec, timesheetDetails, workingHours, container, infoBanner, errorView, totalHeader, groupChips, title, footer);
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
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException for an id that is not a valid
        // resource, in place of the NullPointerException below.
        String resourceName = nativeTree.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ReportsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    public static ReportsBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToRoot) {
        // The parent only supplies layout parameters; the addView below does the attaching and
        // needs a non-null viewGroup when attachToRoot is true.
        View view = layoutInflater.inflate(LayoutIds.reports, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public FrameLayout getRoot() {
        // Returns the FrameLayout passed to bind, identical to container.
        return rootLayout;
    }
}
