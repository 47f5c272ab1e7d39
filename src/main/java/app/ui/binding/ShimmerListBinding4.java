/*
 * Binds the shimmer_list layout, a FrameLayout root holding two RecyclerViews and a
 * ShimmerFrameLayout. inflate creates the view tree and passes its root to bind. bind looks up the
 * primary list, the secondary list and the shimmer container in that order, and throws on the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import res.Layouts;
import app.res.ResourceIds;

public final class ShimmerListBinding4 {
    @NonNull
    public final RecyclerView listPrimary;
    @NonNull
    public final RecyclerView listSecondary;
    @NonNull
    public final ShimmerFrameLayout shimmer;
    private final FrameLayout rootView;

    /**
     * Both lists share the RecyclerView type, so only the argument position tells them apart:
     * list_primary comes first and list_secondary second.
     */
    private ShimmerListBinding4(@NonNull FrameLayout rootView, @NonNull RecyclerView listPrimary, @NonNull RecyclerView listSecondary, @NonNull ShimmerFrameLayout shimmer) {
        this.rootView = rootView;
        this.listPrimary = listPrimary;
        this.listSecondary = listSecondary;
        this.shimmer = shimmer;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ShimmerListBinding4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerListBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; a given parent still supplies
        // layout parameters.
        View root = inflater.inflate(Layouts.shimmer_list, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerListBinding4 bind(@NonNull View rootView) {
        // i tracks the ID being looked up. If list_primary is found but list_secondary is missing,
        // the message names list_secondary.
        int i = ResourceIds.list_primary;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (recyclerView != null) {
            i = ResourceIds.list_secondary;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (recyclerView2 != null) {
                i = ResourceIds.shimmer;
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (shimmerFrameLayout != null) {
                    // The root must be a FrameLayout, or this cast throws ClassCastException.
                    return new ShimmerListBinding4((FrameLayout) rootView, recyclerView, recyclerView2, shimmerFrameLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
