/*
 * Binds the RecyclerView, title and count text of a list layout into one object. inflate inflates
 * LayoutRes.recyclerList6 and delegates to bind. bind checks the three IDs in order and throws,
 * naming the first missing one, before any instance is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class RecyclerListBinding6 {
    /**
     * Root view, obtained by casting the view passed to bind and returned through getRoot.
     */
    private final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final TextView countText;

    private RecyclerListBinding6(ConstraintLayout root, RecyclerView recyclerView, TextView titleText,
            TextView countText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.countText = countText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static RecyclerListBinding6 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerListBinding6 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; when attachToParent is true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(LayoutRes.recyclerList6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RecyclerListBinding6.bind(root);
    }

    public static RecyclerListBinding6 bind(View rootView) {
        // Keeps the ID of the latest lookup; if the title is absent, the message names
        // ResourceIds.recyclerListTitle.
        int id;
        id = ResourceIds.recyclerList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = ResourceIds.recyclerListTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ResourceIds.recyclerListCount;
                TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (countText != null) {
                    // The ConstraintLayout root cast happens only after all three children are
                    // found.
                    return new RecyclerListBinding6((ConstraintLayout) rootView, recyclerView, titleText, countText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
