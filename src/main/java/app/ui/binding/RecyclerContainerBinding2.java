/*
 * Binds a LinearLayout-rooted layout whose only required child is a RecyclerView. inflate creates
 * the layout, and bind either returns the binding or throws a NullPointerException naming
 * container_recycler_view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class RecyclerContainerBinding2 {
    private final LinearLayout root;

    private RecyclerContainerBinding2(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public final RecyclerView recyclerView;

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With a single lookup, the message can only name container_recycler_view. rootView must be a
     * LinearLayout, unlike the ConstraintLayout roots of the other bindings, or the cast throws.
     */
    public static RecyclerContainerBinding2 bind(View rootView) {
        int id = ResourceIds.container_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            return new RecyclerContainerBinding2((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerContainerBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so layout params come from parent. A true
     * attachToParent needs a non-null parent.
     */
    public static RecyclerContainerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.recycler_container2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
