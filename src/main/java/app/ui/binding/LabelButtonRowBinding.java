/*
 * Inflates or binds a row with two labels, an action button and an icon under a LinearLayout root.
 * inflateAttached inflates the layout resource detached, optionally adds it to the parent, and
 * delegates to bind. bind needs all four children and builds the binding with the root cast to
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class LabelButtonRowBinding {
    private final LinearLayout root;

    public final TextView firstLabel;

    public final AppCompatImageView icon;

    public final TextView secondLabel;

    public final AppCompatButton actionButton;

    private LabelButtonRowBinding(
             LinearLayout root,
             TextView firstLabel,
             TextView secondLabel,
             AppCompatButton actionButton,
             AppCompatImageView icon
    ) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.actionButton = actionButton;
        this.icon = icon;
    }

    public static LabelButtonRowBinding inflateAttached(LayoutInflater inflater,
             ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false gives the view the parent's layout parameters
        // without attaching it. Attachment then happens below only when requested, and requires a
        // non-null parent.
        View view = inflater.inflate(LayoutIds.labelButtonRow, parent,
                false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LabelButtonRowBinding bind(View rootView) {
        int id;
        // Breaking out of this block leaves the id of the first missing view in id.
        missingId: {
            // Lookup order is labels, then button, then icon; the first absent view ends the
            // search and is the only one reported.
            id = ViewIds.firstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = ViewIds.secondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = ViewIds.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.labelIcon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all children
            // have been found.
            return new LabelButtonRowBinding((LinearLayout) rootView, firstLabel, secondLabel,
                        actionButton, icon);
        }
        // id holds whichever lookup broke out of the labelled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
