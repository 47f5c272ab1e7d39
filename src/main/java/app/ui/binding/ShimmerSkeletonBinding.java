/*
 * Binds a loading skeleton whose ShimmerFrameLayout root holds six image views and six plain
 * placeholder views. bind looks the twelve children up in a fixed order, images first, and throws
 * on the first missing one, naming its id. The root is cast only after all twelve are found.
 * DashboardWidgetBinding.bind builds one of these from its shimmer include.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerSkeletonBinding {
    /**
     * Root of the skeleton; it is the same object as shimmerContainer, because bind passes one
     * cast value for both.
     */
    private final ShimmerFrameLayout rootView;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;
    public final ImageView sixthImage;
    /**
     * Placeholders are held as plain View, so no cast is applied to them and a view of any type
     * under these ids is accepted.
     */
    public final View firstPlaceholder;
    public final View secondPlaceholder;
    public final View thirdPlaceholder;
    public final View fourthPlaceholder;
    public final View fifthPlaceholder;
    public final View sixthPlaceholder;
    public final ShimmerFrameLayout shimmerContainer;

    private ShimmerSkeletonBinding(ShimmerFrameLayout rootView, ImageView primaryImage, ImageView secondaryImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, ImageView sixthImage, View firstPlaceholder, View secondPlaceholder, View thirdPlaceholder, View fourthPlaceholder, View fifthPlaceholder, View sixthPlaceholder, ShimmerFrameLayout shimmerContainer) {
        this.rootView = rootView;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.firstPlaceholder = firstPlaceholder;
        this.secondPlaceholder = secondPlaceholder;
        this.thirdPlaceholder = thirdPlaceholder;
        this.fourthPlaceholder = fourthPlaceholder;
        this.fifthPlaceholder = fifthPlaceholder;
        this.sixthPlaceholder = sixthPlaceholder;
        this.shimmerContainer = shimmerContainer;
    }

    /**
     * Returns shimmerContainer, which is the root itself, so callers get the same object from
     * getRoot.
     */
    public ShimmerFrameLayout getUpcomingShiftsLoadingView() { return shimmerContainer; }

    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    public static ShimmerSkeletonBinding bind(View rootView) {
        // id is updated before each of the twelve lookups so that the exception can name the child
        // that was missing.
        int id = ResourceIds.primaryImage;
        ImageView primaryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (primaryImage != null) {
            id = ResourceIds.secondaryImage;
            ImageView secondaryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryImage != null) {
                id = ResourceIds.thirdImage;
                ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (thirdImage != null) {
                    id = ResourceIds.fourthImage;
                    ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (fourthImage != null) {
                        id = ResourceIds.fifthImage;
                        ImageView fifthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (fifthImage != null) {
                            id = ResourceIds.sixthImage;
                            ImageView sixthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (sixthImage != null) {
                                // The placeholder lookups start only after all six images are
                                // found, so a layout missing both an image and a placeholder
                                // reports the image.
                                id = ResourceIds.firstPlaceholder;
                                View firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
                                if (firstPlaceholder != null) {
                                    id = ResourceIds.secondPlaceholder;
                                    View secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
                                    if (secondPlaceholder != null) {
                                        id = ResourceIds.thirdPlaceholder;
                                        View thirdPlaceholder = ViewBindings.findChildViewById(rootView, id);
                                        if (thirdPlaceholder != null) {
                                            id = ResourceIds.fourthPlaceholder;
                                            View fourthPlaceholder = ViewBindings.findChildViewById(rootView, id);
                                            if (fourthPlaceholder != null) {
                                                id = ResourceIds.fifthPlaceholder;
                                                View fifthPlaceholder = ViewBindings.findChildViewById(rootView, id);
                                                if (fifthPlaceholder != null) {
                                                    id = ResourceIds.sixthPlaceholder;
                                                    View sixthPlaceholder = ViewBindings.findChildViewById(rootView, id);
                                                    if (sixthPlaceholder != null) {
                                                        // The cast is deferred until every child is present,
                                                        // so a wrong root type together with a missing child
                                                        // reports the missing child; with all twelve found,
                                                        // a root that is not a ShimmerFrameLayout throws
                                                        // ClassCastException here.
                                                        ShimmerFrameLayout container = (ShimmerFrameLayout) rootView;
                                                        return new ShimmerSkeletonBinding(container, primaryImage, secondaryImage, thirdImage, fourthImage, fifthImage, sixthImage, firstPlaceholder, secondPlaceholder, thirdPlaceholder, fourthPlaceholder, fifthPlaceholder, sixthPlaceholder, container);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if images one to six and placeholders one and two exist but the third
        // placeholder is absent, id is ResourceIds.thirdPlaceholder and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
