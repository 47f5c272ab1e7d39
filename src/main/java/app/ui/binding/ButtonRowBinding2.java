/*
 * Gives typed access to the two child views of the LinearLayout panel built from
 * LayoutRes.address_number_panel. Callers either inflate the layout through inflate, which passes
 * the new view to bind, or call bind on a view they already hold. bind looks up each child by id,
 * one after another, and builds the instance only when all of them are found. Otherwise it throws,
 * naming the id that was missing. The two getters at the end return the same objects as the public
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ButtonRowBinding2 {
    private final LinearLayout rootView;

    public final AppCompatButton addressNumberExpansionPanelCloseButton;

    public final TextView addressNumberPanel;

    private ButtonRowBinding2(LinearLayout rootView, TextView addressNumberPanel, AppCompatButton addressNumberExpansionPanelCloseButton) {
        this.rootView = rootView;
        this.addressNumberPanel = addressNumberPanel;
        this.addressNumberExpansionPanelCloseButton = addressNumberExpansionPanelCloseButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The id variable is reset before each lookup, so when the chain falls through it still holds
     * the id that came back null. For example, if the text view is found but the button is not,
     * the message names the button's id. findChildViewById searches only the root's children, so
     * the root is never matched itself. Each cast throws ClassCastException if the view found, or
     * the root, is of another type.
     */
    public static ButtonRowBinding2 bind(View view) {
        int id = ResourceIds.address_number_panel;
        TextView addressNumberPanel = (TextView)ViewBindings.findChildViewById(view, id);
        if (addressNumberPanel != null) {
            id = ResourceIds.addressNumberExpansionPanelCloseButton;
            AppCompatButton addressNumberExpansionPanelCloseButton = (AppCompatButton)ViewBindings.findChildViewById(view, id);
            if (addressNumberExpansionPanelCloseButton != null) {
                return new ButtonRowBinding2((LinearLayout)view, addressNumberPanel, addressNumberExpansionPanelCloseButton);
            }
        }

        // Reached only when a lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ButtonRowBinding2 inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static ButtonRowBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the new root rather than the
        // parent, and bind receives that root. Any attaching is done by addView below. With
        // attachToParent true, parent must be non-null, or addView throws NullPointerException.
        View view = inflater.inflate(LayoutRes.address_number_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /** The error title of the small dashboard error view. */
    public TextView getTitleText() {
        return addressNumberPanel;
    }

    /** Its retry button. */
    public AppCompatButton getActionButton() {
        return addressNumberExpansionPanelCloseButton;
    }
}
