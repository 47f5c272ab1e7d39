/*
 * Wraps a view that must itself be a ShimmerFrameLayout, storing it as both the root and
 * shimmerView, with no child lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding2 {
    private final ShimmerFrameLayout rootShimmer;

    /**
     * Refers to the same object as rootShimmer.
     */
    public final ShimmerFrameLayout shimmerView;

    private ShimmerBinding2(final ShimmerFrameLayout rootShimmer, final ShimmerFrameLayout shimmerView) {
        this.rootShimmer = rootShimmer;
        this.shimmerView = shimmerView;
    }

    public ShimmerFrameLayout getRoot() {
        return rootShimmer;
    }

    @NonNull
    public static ShimmerBinding2 bind(@NonNull final View rootView) {
        // @NonNull is not enforced at run time, so a null argument is rejected here with a
        // NullPointerException whose message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ShimmerFrameLayout throws ClassCastException here.
        final ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) rootView;
        return new ShimmerBinding2(shimmerView, shimmerView);
    }
}
