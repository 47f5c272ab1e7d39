/*
 * Binds a shimmer placeholder layout whose ShimmerFrameLayout root holds a placeholder view and
 * two images. bind looks up the three children in order and throws an exception naming the first
 * missing id. This class has no inflate method, so callers must pass an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.ResourceIds;

/**
 * View binding that looks up the shimmer placeholder layout's child views by id.
 */
public final class ShimmerPlaceholderBinding3 {
    private final ShimmerFrameLayout rootView;

    /**
     * The same object as rootView; it comes from casting the root, not from a lookup.
     */
    public final ShimmerFrameLayout shimmerContainer;

    public final ImageView avatarImage;

    public final ImageView thumbnailImage;

    public final View placeholder;

    /**
     * The parameters run root, placeholder, avatarImage, thumbnailImage, shimmerContainer, which
     * is not the order the fields are declared in. New arguments must match this parameter order.
     */
    private ShimmerPlaceholderBinding3(
            ShimmerFrameLayout rootView,
            View placeholder,
            ImageView avatarImage,
            ImageView thumbnailImage,
            ShimmerFrameLayout shimmerContainer
    ) {
        this.rootView = rootView;
        this.shimmerContainer = shimmerContainer;
        this.avatarImage = avatarImage;
        this.thumbnailImage = thumbnailImage;
        this.placeholder = placeholder;
    }

    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    public static ShimmerPlaceholderBinding3 bind(View rootView) {
        // i tracks the id of the current lookup. For example, if placeholder resolves but
        // avatar_image does not, the message names avatar_image.
        int i;
        i = ResourceIds.placeholder;
        View placeholder = ViewBindings.findChildViewById(rootView, i);
        if (placeholder != null) {
            i = ResourceIds.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, i);
            if (avatarImage != null) {
                i = ResourceIds.thumbnail_image;
                ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, i);
                if (thumbnailImage != null) {
                    // Cast only after all three lookups succeed, so the root must be a
                    // ShimmerFrameLayout or this throws ClassCastException.
                    ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;
                    return new ShimmerPlaceholderBinding3((ShimmerFrameLayout) rootView, placeholder, avatarImage, thumbnailImage, shimmerContainer);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
