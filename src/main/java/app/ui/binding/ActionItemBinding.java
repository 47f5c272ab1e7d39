/*
 * Gives typed access to the five child views of the action item layout, whose root is a
 * ConstraintLayout. A caller either inflates the layout through inflate, which then calls bind, or
 * passes an already inflated root straight to bind. bind looks up each child by id in a fixed
 * order and stops at the first one that is absent. Every field is final and set once, so a binding
 * keeps the views that were found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ActionItemBinding {
    private final ConstraintLayout rootView;

    public final AppCompatButton actionButton;

    public final TextView titleText;

    public final ImageView iconView;

    public final TextView subtitleText;

    public final TextView detailText;

    private ActionItemBinding(ConstraintLayout rootView0,
            AppCompatButton actionButton0, TextView titleText0, ImageView iconView0,
            TextView subtitleText0, TextView detailText0) {
        rootView = rootView0;
        actionButton = actionButton0;
        titleText = titleText0;
        iconView = iconView0;
        subtitleText = subtitleText0;
        detailText = detailText0;
    }

    /**
     * Returns the view that was passed to bind, already cast to ConstraintLayout by bind.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflated root gets no layout params from a parent and is never
     * attached.
     */
    public static ActionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false is always passed here, so the inflater returns the layout's own root rather than
        // the parent. Attaching is done by hand below. When attachToParent is true the parent must
        // be non-null, or addView throws a NullPointerException.
        final View root = inflater.inflate(LayoutRes.actionItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionItemBinding bind(View rootView0) {
        // id is assigned before each lookup, so after a break it still holds the id of the view
        // that was missing. Only the first missing view in this order is reported: if both the
        // button and the icon are absent, the message names the button's id.
        int id;
        missingId: {
            id = ResourceIds.actionItemButton;
            final AppCompatButton actionButton0 = ViewBindings.<AppCompatButton>findChildViewById(rootView0, id);
            if (actionButton0 == null) {
                break missingId;
            }

            id = ResourceIds.actionItemTitleText;
            final TextView titleText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (titleText0 == null) {
                break missingId;
            }

            id = ResourceIds.actionItemIcon;
            final ImageView iconView0 = ViewBindings.<ImageView>findChildViewById(rootView0, id);
            if (iconView0 == null) {
                break missingId;
            }

            id = ResourceIds.actionItemSubtitleText;
            final TextView subtitleText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (subtitleText0 == null) {
                break missingId;
            }

            id = ResourceIds.actionItemDetailText;
            final TextView detailText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (detailText0 == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout, even
            // though all five children were found.
            return new ActionItemBinding((ConstraintLayout) rootView0, actionButton0, titleText0, iconView0, subtitleText0, detailText0);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // "package:type/entry" form and throws Resources.NotFoundException for an id these
        // resources do not know.
        final String resourceName = rootView0.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
