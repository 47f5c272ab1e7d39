/*
 * Inflates or binds the control bar layout and exposes its two buttons, divider, title, subtitle
 * and footer as typed fields. inflate and inflateAttached create the view from the layout resource
 * and then hand it to bind. bind can also be called on an existing view. It finds six required
 * children in order and builds the binding only when every one is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ControlBarBinding {
    private final ConstraintLayout root;

    public final TextView subtitle;

    public final Button button;

    public final View divider;

    public final View footer;

    public final TextView title;

    public final Button secondButton;

    private ControlBarBinding(
             ConstraintLayout root,
             Button button,
             Button secondButton,
             View divider,
             TextView title,
             TextView subtitle,
             View footer
    ) {
        this.root = root;
        this.button = button;
        this.secondButton = secondButton;
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    public static ControlBarBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the view is inflated without parent layout
        // parameters and left unattached.
        return inflateAttached(inflater, null, false);
    }

    public static ControlBarBinding inflateAttached(LayoutInflater inflater,
             ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent only supplies layout parameters, and the view is
        // added afterward when asked. A true attachToParent therefore requires a non-null parent,
        // since addView is called on it.
        View view = inflater.inflate(LayoutIds.controlBar, parent,
                false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ControlBarBinding bind(View rootView) {
        int id;
        // Breaking out of this block leaves the id of the first missing view in id.
        missingId: {
            // Lookups run in this order, so when several views are missing only the first one,
            // starting with the control button, is reported.
            id = ViewIds.controlButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.controlSecondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.controlTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.controlSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ViewIds.controlFooter;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            return new ControlBarBinding((ConstraintLayout) rootView, button,
                    secondButton, divider, title, subtitle, footer);
        }
        // id still holds the id of the lookup that failed, and getResourceName turns it into the
        // resource's full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
