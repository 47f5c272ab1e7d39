/*
 * Binds a ConstraintLayout root that holds an AppCompatImageView and a RecyclerView. bind is the
 * only factory, so the caller inflates the layout itself. bind casts the root first, then resolves
 * the image and the list by ID, throwing NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

/**
 * 布局的视图绑定，持有根视图及其子视图。
 */
public final class RecyclerContainerBinding {
    private final ConstraintLayout rootLayout;

    /**
     * Not looked up: bind passes the root for it, so contentLayout, bottomSheet and getRoot() all
     * return the same object.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView imageView;
    public final RecyclerView recyclerView;
    /** The root, under the name the day view reads it (its bottom sheet). */
    public final ConstraintLayout bottomSheet;

    private RecyclerContainerBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout,
                                 AppCompatImageView imageView, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.bottomSheet = rootLayout;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static RecyclerContainerBinding bind(View view) {
        // Cast before any lookup, so a wrong root type throws ClassCastException even when both
        // children exist.
        ConstraintLayout rootView = (ConstraintLayout) view;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, ResourceIds.image_view);
        if (imageView == null) {
            int missingId = ResourceIds.image_view;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // The list is resolved from ResourceIds.recycler_list and cast to the androidx
        // RecyclerView.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, ResourceIds.recycler_list);
        if (recyclerView == null) {
            int missingId = ResourceIds.recycler_list;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        return new RecyclerContainerBinding(rootView, rootView, imageView, recyclerView);
    }
}
