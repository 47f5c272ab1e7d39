/*
 * Binds the dashboard screen layout to typed fields: a FrameLayout root holding a swipe-to-refresh
 * container, a content area and a set of dashboard section views. The inflate overloads create the
 * view tree and hand it to bind. bind looks up thirteen children by id in a fixed nested order, so
 * each lookup runs only after the one before it succeeded. At the first missing child it stops and
 * throws with that child's resource name; otherwise every field is set once and never changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import tech.branozo.atto.ui.dashboard.presentation.views.DashboardAttoPayrollView;
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardFeatureNavigationView;
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardRequestsView;
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardShiftOrStatusView;
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTeamActivityView;
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardThisWeekView;
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTopBarView;
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardUpcomingShiftsView;
import tech.branozo.atto.ui.widgets.genericviews.RedInfoBannerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DashboardBinding {

    public final DashboardAttoPayrollView payrollView;

    public final ConstraintLayout contentLayout;

    public final DashboardRequestsView requestsView;

    public final DashboardShiftOrStatusView shiftView;

    public final DashboardTeamActivityView teamActivityView;

    public final DashboardThisWeekView thisWeekView;

    public final DashboardTopBarView topBarView;

    public final ConstraintLayout upcomingLayout;

    public final DashboardUpcomingShiftsView upcomingShiftsView;

    /**
     * Declared as a plain View, so bind does no cast and accepts any view type under this id.
     */
    public final View divider;

    public final DashboardFeatureNavigationView featureNavigationView;

    /**
     * Not looked up: bind fills it with the root view, so it is the same object getRoot returns.
     */
    public final FrameLayout frame;

    public final RedInfoBannerView infoBanner;

    public final SwipeRefreshLayout refreshLayout;

    private final FrameLayout root;

    /**
     * Private, so a binding only comes from bind, where every argument has been checked for null;
     * the argument list in bind must follow this parameter order.
     */
    private DashboardBinding(FrameLayout root, DashboardAttoPayrollView payrollView,
            ConstraintLayout contentLayout,
            DashboardRequestsView requestsView,
            DashboardShiftOrStatusView shiftView, DashboardTeamActivityView teamActivityView,
            DashboardThisWeekView thisWeekView, DashboardTopBarView topBarView,
            ConstraintLayout upcomingLayout, DashboardUpcomingShiftsView upcomingShiftsView,
            View divider, DashboardFeatureNavigationView featureNavigationView,
            FrameLayout frame, RedInfoBannerView infoBanner,
            SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.payrollView = payrollView;
        this.contentLayout = contentLayout;
        this.requestsView = requestsView;
        this.shiftView = shiftView;
        this.teamActivityView = teamActivityView;
        this.thisWeekView = thisWeekView;
        this.topBarView = topBarView;
        this.upcomingLayout = upcomingLayout;
        this.upcomingShiftsView = upcomingShiftsView;
        this.divider = divider;
        this.featureNavigationView = featureNavigationView;
        this.frame = frame;
        this.infoBanner = infoBanner;
        this.refreshLayout = refreshLayout;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static DashboardBinding inflate(LayoutInflater inflater) {
        // With no parent, the root view gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    public static DashboardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below rather than by the inflater, which would otherwise
        // return the parent instead of the dashboard root. Passing parent here still lets the
        // root's layout params be built from it.
        View root = inflater.inflate(LayoutRes.dashboard, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call fails with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DashboardBinding bind(View rootView) {
        // id always holds the view being looked up, so the error names the missing one
        int id = ResourceIds.dashboard_payroll;
        // Each cast assumes the layout declares this exact type under the id; a view of another
        // type throws ClassCastException instead of the missing-view error.
        DashboardAttoPayrollView payrollView = (DashboardAttoPayrollView) ViewBindings.findChildViewById(rootView, id);
        if (payrollView != null) {
            id = ResourceIds.dashboard_content;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ResourceIds.dashboard_requests;
                DashboardRequestsView requestsView = (DashboardRequestsView) ViewBindings.findChildViewById(rootView, id);
                if (requestsView != null) {
                    id = ResourceIds.dashboard_shift_or_status;
                    DashboardShiftOrStatusView shiftView = (DashboardShiftOrStatusView) ViewBindings.findChildViewById(rootView, id);
                    if (shiftView != null) {
                        id = ResourceIds.dashboard_team_activity;
                        DashboardTeamActivityView teamActivityView = (DashboardTeamActivityView) ViewBindings.findChildViewById(rootView, id);
                        if (teamActivityView != null) {
                            id = ResourceIds.dashboard_this_week;
                            DashboardThisWeekView thisWeekView = (DashboardThisWeekView) ViewBindings.findChildViewById(rootView, id);
                            if (thisWeekView != null) {
                                id = ResourceIds.dashboard_top_bar;
                                DashboardTopBarView topBarView = (DashboardTopBarView) ViewBindings.findChildViewById(rootView, id);
                                if (topBarView != null) {
                                    id = ResourceIds.dashboard_upcoming_layout;
                                    ConstraintLayout upcomingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (upcomingLayout != null) {
                                        id = ResourceIds.dashboard_upcoming_shifts;
                                        DashboardUpcomingShiftsView upcomingShiftsView = (DashboardUpcomingShiftsView) ViewBindings.findChildViewById(rootView, id);
                                        if (upcomingShiftsView != null) {
                                            id = ResourceIds.dashboard_divider;
                                            View divider = ViewBindings.findChildViewById(rootView, id);
                                            if (divider != null) {
                                                id = ResourceIds.dashboard_feature_navigation;
                                                DashboardFeatureNavigationView featureNavigationView = (DashboardFeatureNavigationView) ViewBindings.findChildViewById(rootView, id);
                                                if (featureNavigationView != null) {

                                                    // The root fills the frame slot without a lookup. If
                                                    // rootView is not a FrameLayout, this cast throws
                                                    // before the info banner and refresh layout are
                                                    // checked.
                                                    FrameLayout frame = (FrameLayout) rootView;
                                                    id = ResourceIds.dashboard_info_banner;
                                                    RedInfoBannerView infoBanner = (RedInfoBannerView) ViewBindings.findChildViewById(rootView, id);
                                                    if (infoBanner != null) {
                                                        id = ResourceIds.dashboard_refresh;
                                                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (refreshLayout != null) {
                                                            // rootView is cast again for root, so root and frame
                                                            // hold the same object.
                                                            return new DashboardBinding((FrameLayout) rootView, payrollView, contentLayout, requestsView, shiftView, teamActivityView, thisWeekView, topBarView, upcomingLayout, upcomingShiftsView, divider, featureNavigationView, frame, infoBanner, refreshLayout);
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
        // Reached only when a lookup returned null. For example, if every view through the info
        // banner is found but the refresh layout is not, id still holds dashboard_refresh, and
        // getResourceName turns it into that entry's full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Because this throws instead of returning null, neither bind nor inflate ever hands out a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
