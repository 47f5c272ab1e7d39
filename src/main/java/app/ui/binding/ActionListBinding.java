/*
 * Binds the views of the action-list layout into one object with typed fields. Both inflate
 * overloads inflate LayoutRes.actionList and pass the result to bind. bind looks up seven child
 * views by ID in a fixed order and builds the instance only when every lookup returns a view. The
 * first lookup that returns null ends the chain, and bind throws with that view's resource name.
 * All fields are final and set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ActionListBinding {
    /**
     * Root of the inflated layout, reached through getRoot rather than a public field; bind fills
     * it by casting the view it was given to ConstraintLayout.
     */
    private final ConstraintLayout root;

    public final TextView titleText;

    public final ImageButton closeButton;

    public final RecyclerView itemList;

    public final ConstraintLayout contentLayout;

    public final View dividerView;

    public final AppCompatButton actionButton;

    public final TextView footerText;

    private ActionListBinding(ConstraintLayout root, TextView titleText, ImageButton closeButton,
            RecyclerView itemList, ConstraintLayout contentLayout, View dividerView,
            AppCompatButton actionButton, TextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.itemList = itemList;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActionListBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated view gets no parent layout params and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static ActionListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflated view gets layout params, and attaching is done
        // separately below; with attachToParent true the parent must be non-null, or addView
        // throws.
        View root = inflater.inflate(LayoutRes.actionList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActionListBinding.bind(root);
    }

    public static ActionListBinding bind(View rootView) {
        // Holds the ID of the latest lookup, so the failure path below names the view that was
        // missing; if the close button is absent, the chain stops with id still equal to
        // ResourceIds.closeButton.
        int id;
        id = ResourceIds.actionListTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ResourceIds.closeButton;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = ResourceIds.actionItemList;
                RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (itemList != null) {
                    id = ResourceIds.contentLayout;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = ResourceIds.dividerView;
                        View dividerView = ViewBindings.findChildViewById(rootView, id);
                        if (dividerView != null) {
                            id = ResourceIds.actionButton;
                            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                            if (actionButton != null) {
                                id = ResourceIds.actionListFooter;
                                TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (footerText != null) {
                                    // Reached only when all seven lookups returned a view; each
                                    // cast, including the root cast, throws ClassCastException if
                                    // the view found has another type.
                                    return new ActionListBinding((ConstraintLayout) rootView, titleText, closeButton, itemList, contentLayout, dividerView, actionButton, footerText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a failed lookup, and turns the ID left in id into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
