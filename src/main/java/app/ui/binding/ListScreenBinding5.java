/*
 * Binds the list screen layout: a ConstraintLayout root with a close button, a content
 * LinearLayout, a RecyclerView and a title TextView. bind looks the four up in that order and
 * throws a NullPointerException naming the first missing id. The inflate overloads inflate the
 * layout and pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ListScreenBinding5 {
    private final ConstraintLayout root;
    public final ImageButton closeButton;
    public final LinearLayout contentLayout;
    public final RecyclerView itemList;
    public final TextView titleView;

    private ListScreenBinding5(ConstraintLayout root, ImageButton closeButton, LinearLayout contentLayout, RecyclerView itemList, TextView titleView) {
        this.root = root;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.titleView = titleView;
    }

    /**
     * The ids carry a list prefix the fields lack (listCloseButton, listContentLayout, listItems,
     * listTitle). The id reported on failure is the one held in i when the chain stops.
     */
    public static ListScreenBinding5 bind(View view) {
        int i = ResourceIds.listCloseButton;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (closeButton != null) {
            i = ResourceIds.listContentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (contentLayout != null) {
                i = ResourceIds.listItems;
                RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (itemList != null) {
                    i = ResourceIds.listTitle;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (titleView != null) {
                        // The root must be a ConstraintLayout, or this cast throws after all four
                        // children were found.
                        return new ListScreenBinding5((ConstraintLayout) view, closeButton, contentLayout, itemList, titleView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ListScreenBinding5 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding5 inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // attachToRoot stays false so bind gets the inflated root. container is required only when
        // attachToParent is true.
        View root = inflater.inflate(LayoutRes.listScreen, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
