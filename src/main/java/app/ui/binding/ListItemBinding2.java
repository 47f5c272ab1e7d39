/*
 * Wraps a list item layout: one icon and four text views under a ConstraintLayout root. Views are
 * found by id when the binding is made, either right after inflate creates the layout or when a
 * caller passes an existing root to bind. A binding holds only final references, so it never
 * reflects views added or replaced later. The first child missing in lookup order makes bind throw
 * a NullPointerException whose message carries that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ListItemBinding2 {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView detailText;

    private ListItemBinding2(ConstraintLayout rootView0, ImageView icon0,
            TextView titleText0, TextView subtitleText0, TextView valueText0,
            TextView detailText0) {
        rootView = rootView0;
        icon = icon0;
        titleText = titleText0;
        subtitleText = subtitleText0;
        valueText = valueText0;
        detailText = detailText0;
    }

    /**
     * Returns the ConstraintLayout that bind received and cast.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate with a null parent and no attach, so the root has no parent-derived layout
     * params.
     */
    public static ListItemBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params; attachment happens on the next lines so the
        // returned binding always wraps the inflated root. A true attachToParent with a null
        // parent fails at addView.
        final View root = inflater.inflate(LayoutRes.listItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemBinding2 bind(View rootView0) {
        // id records the lookup in progress, which is what the exception below reports. For
        // example, a layout whose value and detail texts are both absent reports
        // listItemValueText, since it is checked first.
        int id;
        missingId: {
            id = ResourceIds.listItemIcon;
            final ImageView icon0 = ViewBindings.<ImageView>findChildViewById(rootView0, id);
            if (icon0 == null) {
                break missingId;
            }

            id = ResourceIds.listItemTitleText;
            final TextView titleText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (titleText0 == null) {
                break missingId;
            }

            id = ResourceIds.listItemSubtitleText;
            final TextView subtitleText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (subtitleText0 == null) {
                break missingId;
            }

            id = ResourceIds.listItemValueText;
            final TextView valueText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (valueText0 == null) {
                break missingId;
            }

            id = ResourceIds.listItemDetailText;
            final TextView detailText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (detailText0 == null) {
                break missingId;
            }

            // Reached only when all five children exist. The cast of the root still throws
            // ClassCastException if the root is another kind of view.
            return new ListItemBinding2((ConstraintLayout) rootView0, icon0, titleText0, subtitleText0, valueText0, detailText0);
        }
        // getResourceName yields the "package:type/entry" name of the missing id, or throws
        // Resources.NotFoundException for an id these resources do not contain.
        final String resourceName = rootView0.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
