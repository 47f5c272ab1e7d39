/*
 * Wraps a ShimmerFrameLayout that is itself the whole layout: bind does no child lookups, only a
 * null check and a cast, and both fields hold the root.
 */
package app.ui.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding {
    private final ShimmerFrameLayout rootLayout;
    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerPlaceholderBinding(ShimmerFrameLayout rootLayout, ShimmerFrameLayout shimmerLayout) {
        this.rootLayout = rootLayout;
        this.shimmerLayout = shimmerLayout;
    }

    public ShimmerFrameLayout getRoot() {
        return rootLayout;
    }

    public ShimmerFrameLayout getTimeOffRequestListLoadingView() {
        return shimmerLayout;
    }

    public static ShimmerPlaceholderBinding bind(View rootView) {
        // A null rootView throws NullPointerException with the message "rootView"; a non-null view
        // of another type throws ClassCastException at the cast.
        if (rootView != null) {
            ShimmerFrameLayout layout = (ShimmerFrameLayout) rootView;
            return new ShimmerPlaceholderBinding(layout, layout);
        }
        throw new NullPointerException("rootView");
    }
}
