/*
 * Wraps a list screen layout with a frame container, a RecyclerView, a title and an info text, all
 * under a ConstraintLayout root. inflate creates the layout and bind resolves the four views.
 * Callers therefore get either a fully populated binding or a NullPointerException naming the
 * first view that could not be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class EmptyListBinding {
    private final ConstraintLayout root;

    private EmptyListBinding(ConstraintLayout root, FrameLayout frameContainer, RecyclerView recyclerView,
            TextView titleText, TextView emptyText) {
        this.root = root;
        this.frameContainer = frameContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.emptyText = emptyText;
    }

    public final FrameLayout frameContainer;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView emptyText;

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The lookup order is frame container, recycler view, title, then info text. id is updated
     * before each step, so a missing recycler view is reported as list_recycler_view even if the
     * two later views are also absent. The emptyText field is filled from the info_text id.
     */
    public static EmptyListBinding bind(View rootView) {
        int id = ResourceIds.frame_container;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameContainer != null) {
            id = ResourceIds.list_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ResourceIds.list_title_text;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ResourceIds.info_text;
                    TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (emptyText != null) {
                        return new EmptyListBinding((ConstraintLayout) rootView, frameContainer, recyclerView, titleText, emptyText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EmptyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, then adds the root only when asked. With the
     * one-argument form parent is null, so no parent layout params apply and nothing is attached.
     */
    public static EmptyListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.empty_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
