/*
 * Binds a layout whose root is a ShimmerFrameLayout containing an ImageView and four placeholder
 * views. There is no inflate method, so the caller must inflate the layout and pass its root to
 * bind. bind looks up the image and then the placeholders in order and takes the root itself as
 * shimmerLayout. If a child is missing it throws a NullPointerException naming the first one it
 * failed to find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ShimmerBinding4 {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View placeholder1;

    @NonNull
    public final View placeholder2;

    @NonNull
    public final View placeholder3;

    @NonNull
    public final View placeholder4;

    /**
     * Always the same object as the root, because bind passes the cast root for both.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerBinding4(
            @NonNull ShimmerFrameLayout rootView,
            @NonNull ImageView imageView,
            @NonNull View placeholder1,
            @NonNull View placeholder2,
            @NonNull View placeholder3,
            @NonNull View placeholder4,
            @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.placeholder1 = placeholder1;
        this.placeholder2 = placeholder2;
        this.placeholder3 = placeholder3;
        this.placeholder4 = placeholder4;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * Returns shimmerLayout, which is the root, so this getter and getRoot give the same view.
     */
    public ShimmerFrameLayout getShiftOrStatusLoadingView() { return shimmerLayout; }

    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerBinding4 bind(@NonNull View rootView) {
        // id is reassigned before each search, so the exception after the loop names the view that
        // ended it.
        int id = ResourceIds.shimmerImage;
        // A missing view breaks out to the exception below.
        do {
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            break;
        }

        id = ResourceIds.shimmerPlaceholder1;
        // Placeholders are plain View lookups with no cast, so a view of any class that has these
        // ids is accepted.
        View placeholder1 = ViewBindings.findChildViewById(rootView, id);
        if (placeholder1 == null) {
            break;
        }

        id = ResourceIds.shimmerPlaceholder2;
        View placeholder2 = ViewBindings.findChildViewById(rootView, id);
        if (placeholder2 == null) {
            break;
        }

        id = ResourceIds.shimmerPlaceholder3;
        View placeholder3 = ViewBindings.findChildViewById(rootView, id);
        if (placeholder3 == null) {
            break;
        }

        id = ResourceIds.shimmerPlaceholder4;
        View placeholder4 = ViewBindings.findChildViewById(rootView, id);
        if (placeholder4 == null) {
            break;
        }

        // No lookup and no change to id: the root is reused as shimmerLayout, and it must be a
        // ShimmerFrameLayout or the cast throws ClassCastException.
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

        return new ShimmerBinding4(
            (ShimmerFrameLayout) rootView,
            imageView,
            placeholder1,
            placeholder2,
            placeholder3,
            placeholder4,
            shimmerLayout);
        } while (false);

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
