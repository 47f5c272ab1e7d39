/*
 * Gives typed access to the views of a checkable row layout that has already been inflated, so
 * callers look each view up only once. bind finds the checkbox, both dividers and the label among
 * the root's descendants. It throws a NullPointerException naming the first ID it cannot find, and
 * it uses the root itself as the container. The getters below return some of these same views
 * under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class CheckableRowBinding {

    /**
     * Holds the same object as container, because bind passes the cast root view for both.
     */
    private final RelativeLayout rootLayout;

    public final AppCompatCheckBox checkBox;
    public final View topDivider;
    public final View bottomDivider;
    public final RelativeLayout container;
    public final TextView labelText;

    private CheckableRowBinding(RelativeLayout rootLayout, AppCompatCheckBox checkBox, View topDivider, View bottomDivider, RelativeLayout container, TextView labelText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.container = container;
        this.labelText = labelText;
    }

    // The new time entry screen's two entry type cards read these views under its own names.
    public TextView getTxtTitle() { return labelText; }
    /**
     * Returns topDivider, which is why the return type is View rather than TextView.
     */
    public View getTxtDescription() { return topDivider; }
    public View getLockOverlay() { return bottomDivider; }

    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CheckableRowBinding bind(@NonNull View rootView) {
        // findChildViewById yields null when no descendant has the ID. The check turns that null
        // into an exception whose message holds the full resource name, in package:type/entry
        // form.
        AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, ResourceIds.check_box);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.check_box)));
        }
        View topDivider = ViewBindings.findChildViewById(rootView, ResourceIds.top_divider);
        if (topDivider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.top_divider)));
        }
        View bottomDivider = ViewBindings.findChildViewById(rootView, ResourceIds.bottom_divider);
        if (bottomDivider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.bottom_divider)));
        }
        // The root is cast rather than looked up, since the root is the container. The cast runs
        // after three lookups, so an absent checkbox is reported before a ClassCastException from
        // a root that is not a RelativeLayout.
        RelativeLayout container = (RelativeLayout) rootView;
        TextView labelText = ViewBindings.findChildViewById(rootView, ResourceIds.label);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.label)));
        }
        return new CheckableRowBinding(container, checkBox, topDivider, bottomDivider, container, labelText);
    }
}
