/*
 * Binds a dashboard widget: a title, an upcoming-shifts list view, an error view, a nested shimmer
 * skeleton and a footer, all under a ConstraintLayout root. bind checks the children in a fixed
 * order and stops at the first missing one. The shimmer include is resolved through
 * ShimmerSkeletonBinding.bind, so its own children must also be present. inflate builds the tree
 * from the layout resource and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import tech.branozo.atto.ui.dashboard.presentation.views.DashboardUpcomingShiftsListView;
import tech.branozo.atto.ui.dashboard.presentation.views.error.DashboardWidgetErrorView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DashboardWidgetBinding {
    private final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final DashboardUpcomingShiftsListView upcomingShiftsList;
    public final DashboardWidgetErrorView errorView;
    public final ShimmerSkeletonBinding shimmerBinding;
    public final TextView footerText;

    private DashboardWidgetBinding(ConstraintLayout rootLayout, TextView titleText, DashboardUpcomingShiftsListView upcomingShiftsList, DashboardWidgetErrorView errorView, ShimmerSkeletonBinding shimmerBinding, TextView footerText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.upcomingShiftsList = upcomingShiftsList;
        this.errorView = errorView;
        this.shimmerBinding = shimmerBinding;
        this.footerText = footerText;
    }

    /**
     * Returns the same instance as the public upcomingShiftsList field.
     */
    public DashboardUpcomingShiftsListView getDashboardUpcomingShiftsListView() { return upcomingShiftsList; }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static DashboardWidgetBinding bind(View rootView) {
        int id = ResourceIds.widgetTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ResourceIds.upcomingShiftsList;
            DashboardUpcomingShiftsListView upcomingShiftsList = (DashboardUpcomingShiftsListView) ViewBindings.findChildViewById(rootView, id);
            if (upcomingShiftsList != null) {
                id = ResourceIds.errorView;
                DashboardWidgetErrorView errorView = (DashboardWidgetErrorView) ViewBindings.findChildViewById(rootView, id);
                if (errorView != null) {
                    id = ResourceIds.shimmerSkeleton;
                    // The include is fetched as a plain View and wrapped by
                    // ShimmerSkeletonBinding.bind, which throws its own exception naming one of
                    // its children if any is missing; that happens before the footer is checked.
                    View shimmerInclude = ViewBindings.findChildViewById(rootView, id);
                    if (shimmerInclude != null) {
                        ShimmerSkeletonBinding shimmerBinding = ShimmerSkeletonBinding.bind(shimmerInclude);
                        id = ResourceIds.widgetFooter;
                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (footerText != null) {
                            // The root is cast to ConstraintLayout only after every child is
                            // found, so a root of another type fails here with ClassCastException.
                            return new DashboardWidgetBinding((ConstraintLayout) rootView, titleText, upcomingShiftsList, errorView, shimmerBinding, footerText);
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, so the message names the first missing view in lookup
        // order; for example, a missing error view leaves id at ResourceIds.errorView.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static DashboardWidgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DashboardWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root; the optional addView below needs a
        // non-null parent.
        View root = inflater.inflate(LayoutRes.dashboardWidget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
