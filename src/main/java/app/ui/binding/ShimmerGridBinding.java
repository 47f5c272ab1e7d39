/*
 * Binds an already inflated shimmer placeholder: six images and three dividers inside a
 * ShimmerFrameLayout root. Unlike the other bindings here it offers no inflate, so callers must
 * pass a view tree they created themselves to bind. bind checks nine ids in a nested chain and
 * either returns the holder or throws naming the first missing id. The root is exposed under
 * several names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ShimmerGridBinding {

    public final ImageView image1;

    public final ImageView image2;

    public final ImageView image3;

    public final ImageView image4;

    /**
     * Dividers are held as plain View, so bind casts nothing for them and accepts any view type
     * under these ids.
     */
    public final View divider1;

    public final ImageView image5;

    public final View divider2;

    public final ImageView image6;

    public final View divider3;

    /**
     * Same object as root: bind passes the root view for both.
     */
    public final ShimmerFrameLayout shimmerContent;

    private final ShimmerFrameLayout root;

    private ShimmerGridBinding(ShimmerFrameLayout root, ImageView image1,
            ImageView image2,
            ImageView image3, ImageView image4, View divider1,
            ImageView image5, View divider2, ImageView image6,
            View divider3, ShimmerFrameLayout shimmerContent) {
        this.root = root;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.divider1 = divider1;
        this.image5 = image5;
        this.divider2 = divider2;
        this.image6 = image6;
        this.divider3 = divider3;
        this.shimmerContent = shimmerContent;
    }

    /**
     * Another name for shimmerContent, so it too returns the root view itself.
     */
    public ShimmerFrameLayout getRequestsLoadingView() { return shimmerContent; }

    public ShimmerFrameLayout getRoot() {
        return root;
    }

    /**
     * Images and dividers are checked in layout order, interleaved from image four on. That order
     * decides which id is reported when several are missing.
     */
    public static ShimmerGridBinding bind(View rootView) {
        // id always holds the view being looked up, so the error names the missing one
        int id = ResourceIds.grid_image_1;
        ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image1 != null) {
            id = ResourceIds.grid_image_2;
            ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image2 != null) {
                id = ResourceIds.grid_image_3;
                ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (image3 != null) {
                    id = ResourceIds.grid_image_4;
                    ImageView image4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image4 != null) {
                        id = ResourceIds.grid_divider_1;
                        View divider1 = ViewBindings.findChildViewById(rootView, id);
                        if (divider1 != null) {
                            id = ResourceIds.grid_image_5;
                            ImageView image5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (image5 != null) {
                                id = ResourceIds.grid_divider_2;
                                View divider2 = ViewBindings.findChildViewById(rootView, id);
                                if (divider2 != null) {
                                    id = ResourceIds.grid_image_6;
                                    ImageView image6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (image6 != null) {
                                        id = ResourceIds.grid_divider_3;
                                        View divider3 = ViewBindings.findChildViewById(rootView, id);
                                        if (divider3 != null) {

                                            // Cast without a lookup and only after all nine
                                            // checks, so a root that is not a ShimmerFrameLayout
                                            // throws ClassCastException here.
                                            ShimmerFrameLayout shimmerContent = (ShimmerFrameLayout) rootView;
                                            return new ShimmerGridBinding(
                                                    (ShimmerFrameLayout) rootView, image1, image2,
                                                    image3, image4,
                                                    divider1, image5, divider2, image6,
                                                    divider3, shimmerContent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if images one to four are found but the first divider is missing, id is
        // left at grid_divider_1, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing means a binding never holds a null view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
