/*
 * Binds the item_list layout, whose one required child is a RecyclerView, to a holder that exposes
 * that list and the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ItemListBinding {

    private final ConstraintLayout rootView;

    public final RecyclerView itemList;

    private ItemListBinding(ConstraintLayout rootView, RecyclerView itemList) {
        this.rootView = rootView;
        this.itemList = itemList;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only shapes layout params; the addView below attaches
        // the view, and it needs a non-null parent.
        View root = inflater.inflate(LayoutRes.item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single lookup there is no labelled block: the null check throws at once with the
     * resource name of item_list.
     */
    public static ItemListBinding bind(View rootView) {
        int id = ResourceIds.item_list;
        RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (itemList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after the list is found, so a root of the wrong class fails here
        // with ClassCastException.
        return new ItemListBinding((ConstraintLayout) rootView, itemList);
    }
}
