/*
 * Binds the reports details screen: a FrameLayout root holding an app bar with a collapsing
 * toolbar and back button, a scroll view, and a set of report views. These include the date and
 * total headers, an error view, an info banner, a chip group, the drives, mileage, time card and
 * paid time off views, a total text and a footer. Two children are wrapped as nested bindings
 * through ShimmerToolbarBinding.bind and ContentLayoutBinding.bind, so their inner views are
 * reached through headerBinding and summaryBinding. bind walks eighteen lookups in order and
 * throws a NullPointerException naming the first id not found. inflate only inflates the layout
 * and defers to bind.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets.paidtimeoff.PaidRalleLorReportsView;
import tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets.timecarddetails.ReportsTimeSheetTimeCardView;
import tech.branozo.atto.ui.reports.presentation.views.drives.MemberDrivesView;
import tech.branozo.atto.ui.reports.presentation.views.header.DateHeaderView;
import tech.branozo.atto.ui.reports.presentation.views.header.ReportsTotalHeaderView;
import tech.branozo.atto.ui.reports.presentation.views.mileage.MileageDetailsView;
import tech.branozo.atto.ui.widgets.genericviews.GenericErrorView;
import tech.branozo.atto.ui.widgets.genericviews.RedInfoBannerView;
import tech.branozo.atto.ui.widgets.genericviews.SelectableGroupChipView;

/**
 * All fields are final and set once by the private constructor, so bind, directly or through
 * inflate, is the only way to obtain an instance.
 */
public final class ReportsDetailsBinding {
    private final FrameLayout rootView;

    public final ImageButton backButton;

    public final NestedScrollView scrollView;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final DateHeaderView dateHeader;

    public final GenericErrorView errorView;

    public final LinearLayout contentLayout;

    public final AppBarLayout appBar;

    /**
     * headerBinding wraps the child found under reportsHeader, not the screen root, so its fields
     * live inside that sub-tree.
     */
    public final ShimmerToolbarBinding headerBinding;

    public final ContentLayoutBinding summaryBinding;

    public final PaidRalleLorReportsView paidTimeOffView;

    public final RedInfoBannerView bannerView;

    public final ReportsTotalHeaderView totalHeaderView;

    public final SelectableGroupChipView chipView;

    public final MemberDrivesView drivesView;

    public final MileageDetailsView mileageView;

    /**
     * root is the same FrameLayout as the private rootView that getRoot returns; the constructor
     * receives it twice, as root and root2.
     */
    public final FrameLayout root;

    public final ReportsTimeSheetTimeCardView timeCardView;

    public final TextView totalText;

    public final LinearLayout footerLayout;

    private ReportsDetailsBinding(FrameLayout root, ImageButton backButton, NestedScrollView scrollView,
            CollapsingToolbarLayout collapsingToolbar, DateHeaderView dateHeader, GenericErrorView errorView,
            LinearLayout contentLayout, AppBarLayout appBar, ShimmerToolbarBinding headerBinding,
            ContentLayoutBinding summaryBinding, PaidRalleLorReportsView paidTimeOffView,
            RedInfoBannerView bannerView, ReportsTotalHeaderView totalHeaderView, SelectableGroupChipView chipView,
            MemberDrivesView drivesView, MileageDetailsView mileageView, FrameLayout root2,
            ReportsTimeSheetTimeCardView timeCardView, TextView totalText, LinearLayout footerLayout) {
        // In bind, root2 and root come from the same cast of rootView, so these two fields always
        // refer to one object.
        this.root = root2;
        this.rootView = root;
        this.backButton = backButton;
        this.scrollView = scrollView;
        this.collapsingToolbar = collapsingToolbar;
        this.dateHeader = dateHeader;
        this.errorView = errorView;
        this.contentLayout = contentLayout;
        this.appBar = appBar;
        this.headerBinding = headerBinding;
        this.summaryBinding = summaryBinding;
        this.paidTimeOffView = paidTimeOffView;
        this.bannerView = bannerView;
        this.totalHeaderView = totalHeaderView;
        this.chipView = chipView;
        this.drivesView = drivesView;
        this.mileageView = mileageView;
        this.timeCardView = timeCardView;
        this.totalText = totalText;
        this.footerLayout = footerLayout;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ReportsDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false, so bind receives the layout's own root. With
     * attachToParent true, parent.addView follows, and that needs a non-null parent.
     */
    public static ReportsDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.reportsDetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Besides the FrameLayout root, each child lookup casts to its declared class, including the
     * screen's custom views. A wrong class under a known id throws ClassCastException rather than
     * the missing-view exception.
     */
    public static ReportsDetailsBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = ResourceIds.reportsBackButton;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.reportsScrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = ResourceIds.dateHeader;
            DateHeaderView dateHeader = (DateHeaderView) ViewBindings.findChildViewById(rootView, id);
            if (dateHeader == null) {
                break missingId;
            }

            id = ResourceIds.errorView;
            GenericErrorView errorView = (GenericErrorView) ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = ResourceIds.reportsContentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.reportsAppBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ResourceIds.reportsHeader;
            // The header is fetched as a plain View. Only after the null check is it handed to
            // ShimmerToolbarBinding.bind, which builds the nested binding from it.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            ShimmerToolbarBinding headerBinding = ShimmerToolbarBinding.bind(view);

            id = ResourceIds.reportsSummary;
            // view is reused for the second wrapped child. id is updated first, so an absent
            // summary is reported under reportsSummary, not reportsHeader.
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            ContentLayoutBinding summaryBinding = ContentLayoutBinding.bind(view);

            id = ResourceIds.paidTimeOffView;
            PaidRalleLorReportsView paidTimeOffView = (PaidRalleLorReportsView) ViewBindings.findChildViewById(rootView, id);
            if (paidTimeOffView == null) {
                break missingId;
            }

            id = ResourceIds.redInfoBanner;
            RedInfoBannerView bannerView = (RedInfoBannerView) ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = ResourceIds.totalHeaderView;
            ReportsTotalHeaderView totalHeaderView = (ReportsTotalHeaderView) ViewBindings.findChildViewById(rootView, id);
            if (totalHeaderView == null) {
                break missingId;
            }

            id = ResourceIds.groupChipView;
            SelectableGroupChipView chipView = (SelectableGroupChipView) ViewBindings.findChildViewById(rootView, id);
            if (chipView == null) {
                break missingId;
            }

            id = ResourceIds.memberDrivesView;
            MemberDrivesView drivesView = (MemberDrivesView) ViewBindings.findChildViewById(rootView, id);
            if (drivesView == null) {
                break missingId;
            }

            id = ResourceIds.mileageDetailsView;
            MileageDetailsView mileageView = (MileageDetailsView) ViewBindings.findChildViewById(rootView, id);
            if (mileageView == null) {
                break missingId;
            }

            // This cast sits in the middle of the lookups. A root that is not a FrameLayout throws
            // ClassCastException here, but only after the first fifteen children were found.
            FrameLayout root2 = (FrameLayout) rootView;

            id = ResourceIds.timeCardView;
            ReportsTimeSheetTimeCardView timeCardView = (ReportsTimeSheetTimeCardView) ViewBindings.findChildViewById(rootView, id);
            if (timeCardView == null) {
                break missingId;
            }

            id = ResourceIds.reportsTotalText;
            TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = ResourceIds.reportsFooterLayout;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The argument order must match the constructor exactly. Several parameters share a
            // type (two FrameLayouts and several LinearLayouts), so swapping them would still
            // compile but bind views to the wrong fields.
            return new ReportsDetailsBinding((FrameLayout) rootView, backButton, scrollView, collapsingToolbar,
                    dateHeader, errorView, contentLayout, appBar, headerBinding, summaryBinding, paidTimeOffView,
                    bannerView, totalHeaderView, chipView, drivesView, mileageView, root2, timeCardView, totalText,
                    footerLayout);
        }
        // Example: if memberDrivesView is absent, the lookups stop right after groupChipView with
        // id still holding memberDrivesView's id. The mileage, time card, total text and footer
        // lookups then never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
