/*
 * Gathers the dashboard's widget views (current status, today's time off, today's shift and the
 * widget error view) plus a nested binding for an included sub-layout. bind resolves each child by
 * id in that order. For the included layout it finds the sub-layout's root view and passes it to
 * ShimmerBinding4.bind, so the nested binding is built from a view inside this root. The getter
 * methods return the same objects as the public fields, under other names, and getRoot returns the
 * FrameLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardCurrentStatusView;
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTodayTimeOffView;
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTodaysShiftView;
import tech.branozo.atto.ui.dashboard.presentation.views.error.DashboardWidgetErrorView;

public final class DashboardBinding2 {
    private final FrameLayout rootView;
    public final DashboardCurrentStatusView currentStatusView;
    public final DashboardTodayTimeOffView todayTimeOffView;
    public final DashboardTodaysShiftView todaysShiftView;
    public final DashboardWidgetErrorView widgetErrorView;
    /**
     * Built by ShimmerBinding4.bind from the child found under ResourceIds.includedBinding; it is
     * a binding object, not a View.
     */
    public final ShimmerBinding4 includedBinding;

    private DashboardBinding2(
            FrameLayout rootView,
            DashboardCurrentStatusView currentStatusView,
            DashboardTodayTimeOffView todayTimeOffView,
            DashboardTodaysShiftView todaysShiftView,
            DashboardWidgetErrorView widgetErrorView,
            ShimmerBinding4 includedBinding
    ) {
        this.rootView = rootView;
        this.currentStatusView = currentStatusView;
        this.todayTimeOffView = todayTimeOffView;
        this.todaysShiftView = todaysShiftView;
        this.widgetErrorView = widgetErrorView;
        this.includedBinding = includedBinding;
    }

    /** The names the shift-or-status widget reads. */
    public DashboardTodaysShiftView getDashboardTodaysShiftView() { return todaysShiftView; }

    /**
     * Returns the currentStatusView field as is; these getters add no checks.
     */
    public DashboardCurrentStatusView getDashboardCurrentStatusView() { return currentStatusView; }

    public DashboardTodayTimeOffView getDashboardTodayTimeOffView() { return todayTimeOffView; }

    /**
     * Named getErrorView but returns widgetErrorView.
     */
    public DashboardWidgetErrorView getErrorView() { return widgetErrorView; }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Each resolvedId assignment comes before its lookup, so on the first null the exception below
     * reports that view's id. Views later in the chain are not searched at all.
     */
    public static DashboardBinding2 bind(View rootView) {
        int resolvedId;
        resolvedId = ResourceIds.currentStatusView;
        DashboardCurrentStatusView resolvedCurrentStatusView = (DashboardCurrentStatusView) ViewBindings.findChildViewById(rootView, resolvedId);
        if (resolvedCurrentStatusView != null) {
            resolvedId = ResourceIds.todayTimeOffView;
            DashboardTodayTimeOffView resolvedTodayTimeOffView = (DashboardTodayTimeOffView) ViewBindings.findChildViewById(rootView, resolvedId);
            if (resolvedTodayTimeOffView != null) {
                resolvedId = ResourceIds.todaysShiftView;
                DashboardTodaysShiftView resolvedTodaysShiftView = (DashboardTodaysShiftView) ViewBindings.findChildViewById(rootView, resolvedId);
                if (resolvedTodaysShiftView != null) {
                    resolvedId = ResourceIds.widgetErrorView;
                    DashboardWidgetErrorView resolvedWidgetErrorView = (DashboardWidgetErrorView) ViewBindings.findChildViewById(rootView, resolvedId);
                    if (resolvedWidgetErrorView != null) {
                        resolvedId = ResourceIds.includedBinding;
                        // Only the included layout's root is found here, as a plain View;
                        // ShimmerBinding4.bind resolves its children. Any exception from that call
                        // leaves this method before the message below is built.
                        View resolvedIncludedBindingView = ViewBindings.findChildViewById(rootView, resolvedId);
                        if (resolvedIncludedBindingView != null) {
                            ShimmerBinding4 resolvedIncludedBinding = ShimmerBinding4.bind(resolvedIncludedBindingView);
                            // The FrameLayout cast applies to the root passed in, so a different
                            // root type throws ClassCastException after every lookup has
                            // succeeded.
                            return new DashboardBinding2(
                                    (FrameLayout) rootView,
                                    resolvedCurrentStatusView,
                                    resolvedTodayTimeOffView,
                                    resolvedTodaysShiftView,
                                    resolvedWidgetErrorView,
                                    resolvedIncludedBinding
                            );
                        }
                    }
                }
            }
        }

        // getResourceName gives the package:type/entry form of the failed id; a missing error
        // view, for example, reports the widgetErrorView entry.
        String resolvedMissingId = rootView.getResources().getResourceName(resolvedId);
        throw new NullPointerException("Missing required view with ID: ".concat(resolvedMissingId));
    }

    public static DashboardBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates LayoutRes.dashboard with the parent used only for layout params. addView does the
     * attaching, so the parent must be non-null when attachToParent is true.
     */
    public static DashboardBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutRes.dashboard, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

}
