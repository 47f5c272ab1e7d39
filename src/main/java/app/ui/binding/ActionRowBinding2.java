/*
 * Wraps an inflated action row, a LinearLayout root holding two buttons, an inner row layout, an
 * icon and two text views, as one object of final fields. Either inflate overload builds the tree
 * from LayoutRes.action_row and hands it to bind. bind looks up each child by ID in a fixed order
 * and throws on the first one not found, and it can also be called directly on a view inflated
 * elsewhere. Once built, the object only holds these view references, which callers read through
 * the fields and getRoot.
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

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ActionRowBinding2 {
    /**
     * Root of the bound tree, kept private and handed out only through getRoot; it is the same
     * view object that bind received.
     */
    private final LinearLayout rootLayout;

    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final LinearLayout rowLayout;
    public final AppCompatImageView iconImage;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Private, so an instance can only come from bind, which has already checked that every
     * argument is non-null.
     */
    private ActionRowBinding2(LinearLayout rootLayout, AppCompatButton firstButton, AppCompatButton secondButton,
            LinearLayout rowLayout, AppCompatImageView iconImage, TextView primaryText, TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.rowLayout = rowLayout;
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ActionRowBinding2 inflate(LayoutInflater inflater) {
        // Passes no parent, so the inflater has no parent to build layout params from, and the
        // returned root is left detached.
        return inflate(inflater, null, false);
    }

    public static ActionRowBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // params here and the addView below does the attaching. For that reason parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutRes.action_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionRowBinding2 bind(View view) {
        // ViewBindings.findChildViewById searches the children of view, not view itself. Each null
        // result throws a NullPointerException carrying the ID's full resource name. For example,
        // a layout that has first_button but lacks second_button passes this check and fails at
        // the next one, naming second_button.
        AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(view, ResourceIds.first_button);
        if (firstButton == null) {
            int missingId = ResourceIds.first_button;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(view, ResourceIds.second_button);
        if (secondButton == null) {
            int missingId = ResourceIds.second_button;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        LinearLayout rowLayout = (LinearLayout) ViewBindings.findChildViewById(view, ResourceIds.row_layout);
        if (rowLayout == null) {
            int missingId = ResourceIds.row_layout;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, ResourceIds.icon_image);
        if (iconImage == null) {
            int missingId = ResourceIds.icon_image;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView primaryText = (TextView) ViewBindings.findChildViewById(view, ResourceIds.primary_text);
        if (primaryText == null) {
            int missingId = ResourceIds.primary_text;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView secondaryText = (TextView) ViewBindings.findChildViewById(view, ResourceIds.secondary_text);
        if (secondaryText == null) {
            int missingId = ResourceIds.secondary_text;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // The root is cast last, so a root that is not a LinearLayout throws ClassCastException
        // only after all six children were found.
        LinearLayout rootView = (LinearLayout) view;
        return new ActionRowBinding2(rootView, firstButton, secondButton, rowLayout, iconImage, primaryText, secondaryText);
    }
}
