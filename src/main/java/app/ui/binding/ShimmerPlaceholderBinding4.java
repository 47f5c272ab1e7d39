/*
 * Wraps a ShimmerFrameLayout root with no child lookups; there is no inflate method, so the caller
 * must pass an already inflated view to bind.
 */
package app.ui.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding4 {
    private final ShimmerFrameLayout rootView;
    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerPlaceholderBinding4(ShimmerFrameLayout rootView, ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
    }

    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    public static ShimmerPlaceholderBinding4 bind(View rootView) {
        // The explicit check gives a NullPointerException with the message rootView before the
        // cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A non-null root that is not a ShimmerFrameLayout throws ClassCastException here.
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;
        // The same view is stored as both root and shimmerLayout.
        return new ShimmerPlaceholderBinding4(shimmerLayout, shimmerLayout);
    }
}
