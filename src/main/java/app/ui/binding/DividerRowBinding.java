/*
 * Holds typed references to a row of two labels and two divider views under a LinearLayout root.
 * bind checks all four children in order: end label, start label, end line, start line. It throws
 * a NullPointerException naming the first id it cannot find, so a bound instance has every field
 * non-null. inflate builds the row from its layout resource, optionally adds it to a parent, and
 * passes the result to bind.
 */
package app.ui.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DividerRowBinding {
    private final LinearLayout rootView;
    public final TextView endLabel;
    public final TextView startLabel;
    /**
     * The divider lines are plain View fields, so any view type under their ids is accepted with
     * no cast.
     */
    public final View endDivider;
    public final View startDivider;

    private DividerRowBinding(LinearLayout rootView, TextView endLabel, TextView startLabel, View endDivider, View startDivider) {
        this.rootView = rootView;
        this.endLabel = endLabel;
        this.startLabel = startLabel;
        this.endDivider = endDivider;
        this.startDivider = startDivider;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DividerRowBinding bind(View rootView) {
        int viewId = ResourceIds.dividerEndLabel;
        // Unchecked cast: an id that resolves to a non-TextView throws ClassCastException before
        // the null check.
        TextView endLabel = (TextView) findChildViewById(rootView, viewId);
        if (endLabel == null) {
            throw missingView(rootView, viewId);
        }

        viewId = ResourceIds.dividerStartLabel;
        TextView startLabel = (TextView) findChildViewById(rootView, viewId);
        if (startLabel == null) {
            throw missingView(rootView, viewId);
        }

        viewId = ResourceIds.dividerEndLine;
        View endDivider = findChildViewById(rootView, viewId);
        if (endDivider == null) {
            throw missingView(rootView, viewId);
        }

        viewId = ResourceIds.dividerStartLine;
        View startDivider = findChildViewById(rootView, viewId);
        if (startDivider == null) {
            throw missingView(rootView, viewId);
        }

        // The root is cast to LinearLayout only after all four lookups, so a missing child is
        // reported before a wrong root type.
        return new DividerRowBinding((LinearLayout) rootView, endLabel, startLabel, endDivider, startDivider);
    }

    public static DividerRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DividerRowBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent only supplies layout params, and attaching is
        // done below so that bind receives the row root.
        View view = layoutInflater.inflate(LayoutRes.dividerRow, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    // Exception reported when a required child view is absent from the layout.
    private static NullPointerException missingView(View rootView, int viewId) {
        // An id with no resource entry makes getResourceName throw Resources.NotFoundException
        // instead.
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
