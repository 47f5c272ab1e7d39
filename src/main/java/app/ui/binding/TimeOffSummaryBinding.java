/*
 * Binds a LinearLayout with two RalleLorView children, one stored as endDetails and one as
 * startDetails. bind checks the end view first and then the start view, throwing a
 * NullPointerException naming the missing id, and casts the root to LinearLayout last. inflate
 * builds the layout from its resource and passes it to bind.
 */
package app.ui.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

import tech.branozo.atto.ui.reports.presentation.views.timeoff.RalleLorView;

public final class TimeOffSummaryBinding {
    private final LinearLayout rootView;
    /**
     * Both fields share one type, so only the id used in bind decides which is which; exchanging
     * the two ids would exchange the fields with no error.
     */
    public final RalleLorView endDetails;
    public final RalleLorView startDetails;

    private TimeOffSummaryBinding(
            LinearLayout rootView,
            RalleLorView endDetails,
            RalleLorView startDetails
    ) {
        this.rootView = rootView;
        this.endDetails = endDetails;
        this.startDetails = startDetails;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimeOffSummaryBinding bind(View rootView) {
        int viewId = ResourceIds.timeOffEndDetails;
        // Unchecked cast: a view of another type under this id throws ClassCastException before
        // the null check.
        RalleLorView endDetails = (RalleLorView) findChildViewById(rootView, viewId);
        if (endDetails == null) {
            throw missingView(rootView, viewId);
        }

        viewId = ResourceIds.timeOffStartDetails;
        RalleLorView startDetails = (RalleLorView) findChildViewById(rootView, viewId);
        if (startDetails == null) {
            throw missingView(rootView, viewId);
        }

        // The root cast happens after both children are found, so a missing child is reported
        // before a wrong root type.
        return new TimeOffSummaryBinding((LinearLayout) rootView, endDetails, startDetails);
    }

    public static TimeOffSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TimeOffSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind receives the inflated root rather than the parent,
        // which only supplies layout params.
        View view = layoutInflater.inflate(LayoutRes.timeOffSummary, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }

    // Exception reported when a required child view is absent from the layout.
    private static NullPointerException missingView(View rootView, int viewId) {
        // getResourceName throws Resources.NotFoundException for an id with no resource entry.
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
