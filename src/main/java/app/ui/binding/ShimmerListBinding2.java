/*
 * Binds a scrolling layout with two RecyclerViews and a shimmer placeholder, either to an existing
 * view or to one inflated from the layout resource. bind checks the three children in order and
 * throws for the first missing id. The constructor also stores the first list and the shimmer
 * under a second pair of names, so rcvMembers and teamShimmerLayout are the same objects as
 * recyclerView and shimmerLayout. The root is a NestedScrollView, and bind casts to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding2 {
    private final NestedScrollView root;
    public final RecyclerView recyclerView;
    public final RecyclerView secondRecyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    /** The team page's names for the members list and its shimmer. */
    public final RecyclerView rcvMembers;
    public final ShimmerFrameLayout teamShimmerLayout;

    private ShimmerListBinding2(NestedScrollView root, RecyclerView recyclerView, RecyclerView secondRecyclerView, ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.shimmerLayout = shimmerLayout;
        // These are aliases, not new views: a change made through rcvMembers is a change to
        // recyclerView, and the same holds for the shimmer.
        this.rcvMembers = recyclerView;
        this.teamShimmerLayout = shimmerLayout;
    }

    public static ShimmerListBinding2 bind(View view) {
        int id;
        // Leaving this block early means a required view was not found.
        missing: {
        id = ResourceIds.shimmerList2Recycler;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) break missing;
        id = ResourceIds.shimmerList2SecondRecycler;
        RecyclerView secondRecyclerView = ViewBindings.findChildViewById(view, id);
        if (secondRecyclerView == null) break missing;
        id = ResourceIds.shimmerList2Shimmer;
        ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, id);
        if (shimmerLayout == null) break missing;
        // A root of another type throws ClassCastException at this cast, after the three lookups
        // have passed.
        return new ShimmerListBinding2((NestedScrollView) view, recyclerView, secondRecyclerView, shimmerLayout);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ShimmerListBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShimmerListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater only borrows parent for layout params; addView below attaches the view on
        // request and throws NullPointerException if parent is null then.
        View root = inflater.inflate(LayoutRes.shimmerList2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public NestedScrollView getRoot() { return root; }
}
