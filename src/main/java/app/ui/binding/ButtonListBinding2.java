/*
 * Binds the list layout's title text, action button and item RecyclerView to typed fields,
 * resolving each once by id. inflate builds the layout from LayoutRes.buttonList and hands its
 * root to bind; bind can also be called on a view inflated elsewhere. getRoot and getRootView
 * return the same LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ButtonListBinding2 {
    private final LinearLayout rootView;
    public final TextView titleView;
    public final AppCompatButton actionButton;
    public final RecyclerView itemsRecyclerView;

    private ButtonListBinding2(
            LinearLayout rootView,
            TextView titleView,
            AppCompatButton actionButton,
            RecyclerView itemsRecyclerView
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.itemsRecyclerView = itemsRecyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run title, then button, then list. The first null leaves its id in resolvedId for
     * the error message, so a layout missing both the button and the list reports only the button.
     */
    public static ButtonListBinding2 bind(View rootView) {
        int resolvedId;
        resolvedId = ResourceIds.listTitleView;
        TextView resolvedTitleView = (TextView) ViewBindings.findChildViewById(rootView, resolvedId);
        if (resolvedTitleView != null) {
            resolvedId = ResourceIds.listActionButton;
            AppCompatButton resolvedActionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, resolvedId);
            if (resolvedActionButton != null) {
                resolvedId = ResourceIds.itemsRecyclerView;
                RecyclerView resolvedItemsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, resolvedId);
                if (resolvedItemsRecyclerView != null) {
                    // The root is not looked up by id; it is cast to LinearLayout and throws
                    // ClassCastException if the layout's root is another type.
                    return new ButtonListBinding2(
                            (LinearLayout) rootView,
                            resolvedTitleView,
                            resolvedActionButton,
                            resolvedItemsRecyclerView
                    );
                }
            }
        }

        String resolvedMissingId = rootView.getResources().getResourceName(resolvedId);
        throw new NullPointerException("Missing required view with ID: ".concat(resolvedMissingId));
    }

    public static ButtonListBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied through addView after inflation, not by the inflater, so a null
     * parent only works with false.
     */
    public static ButtonListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutRes.buttonList, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Returns the same object as getRoot.
     */
    public LinearLayout getRootView() {
        return rootView;
    }
}
