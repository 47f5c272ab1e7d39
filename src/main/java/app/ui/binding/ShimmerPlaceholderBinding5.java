/*
 * Binds the placeholder views of a layout whose root is a ShimmerFrameLayout from
 * com.facebook.shimmer: a header, four images, a divider, four line views, a footer and a spacer.
 * Instances come only from bind, given a root that the caller has already inflated. bind resolves
 * twelve ids in a fixed chain and stores the results through the private constructor.
 * shimmerContent is the root itself, so shimmerContent and getRoot return one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import app.res.ResourceIds;

public final class ShimmerPlaceholderBinding5 {
    private final ShimmerFrameLayout rootView;
    public final View headerView;
    /**
     * The four images are cast to ImageView, so any view under those ids must be an ImageView or
     * subclass.
     */
    public final ImageView avatarImage;
    public final ImageView thumbnailImage;
    public final ImageView iconImage;
    public final ImageView badgeImage;
    public final View dividerView;
    /**
     * Holds the root, cast a second time, not a child found by id.
     */
    public final ShimmerFrameLayout shimmerContent;
    /**
     * The line views are plain View, so no type is enforced for them.
     */
    public final View lineOneView;
    public final View lineTwoView;
    public final View lineThreeView;
    public final View lineFourView;
    public final View footerView;
    public final View spacerView;

    private ShimmerPlaceholderBinding5(
            ShimmerFrameLayout rootView,
            View headerView,
            ImageView avatarImage,
            ImageView thumbnailImage,
            ImageView iconImage,
            ImageView badgeImage,
            View dividerView,
            ShimmerFrameLayout shimmerContent,
            View lineOneView,
            View lineTwoView,
            View lineThreeView,
            View lineFourView,
            View footerView,
            View spacerView
    ) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.avatarImage = avatarImage;
        this.thumbnailImage = thumbnailImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.dividerView = dividerView;
        this.shimmerContent = shimmerContent;
        this.lineOneView = lineOneView;
        this.lineTwoView = lineTwoView;
        this.lineThreeView = lineThreeView;
        this.lineFourView = lineFourView;
        this.footerView = footerView;
        this.spacerView = spacerView;
    }

    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    /**
     * The lookup order decides the reported id: header, the four images, divider, then lines one
     * to four, footer and spacer. The first null stops the chain.
     */
    public static ShimmerPlaceholderBinding5 bind(View rootView) {
        int resolvedId;
        resolvedId = ResourceIds.headerView;
        View resolvedHeaderView = ViewBindings.findChildViewById(rootView, resolvedId);
        if (resolvedHeaderView != null) {
            resolvedId = ResourceIds.avatarImage;
            ImageView resolvedAvatarImage = (ImageView) ViewBindings.findChildViewById(rootView, resolvedId);
            if (resolvedAvatarImage != null) {
                resolvedId = ResourceIds.thumbnailImage;
                ImageView resolvedThumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, resolvedId);
                if (resolvedThumbnailImage != null) {
                    resolvedId = ResourceIds.iconImage;
                    ImageView resolvedIconImage = (ImageView) ViewBindings.findChildViewById(rootView, resolvedId);
                    if (resolvedIconImage != null) {
                        resolvedId = ResourceIds.badgeImage;
                        ImageView resolvedBadgeImage = (ImageView) ViewBindings.findChildViewById(rootView, resolvedId);
                        if (resolvedBadgeImage != null) {
                            resolvedId = ResourceIds.dividerView;
                            View resolvedDividerView = ViewBindings.findChildViewById(rootView, resolvedId);
                            if (resolvedDividerView != null) {
                                // Casting the root to ShimmerFrameLayout sets no id. A root of
                                // another class therefore throws ClassCastException here, before
                                // the line views are searched, not a missing-view error.
                                ShimmerFrameLayout resolvedShimmerContent = (ShimmerFrameLayout) rootView;
                                resolvedId = ResourceIds.lineOneView;
                                View resolvedLineOneView = ViewBindings.findChildViewById(rootView, resolvedId);
                                if (resolvedLineOneView != null) {
                                    resolvedId = ResourceIds.lineTwoView;
                                    View resolvedLineTwoView = ViewBindings.findChildViewById(rootView, resolvedId);
                                    if (resolvedLineTwoView != null) {
                                        resolvedId = ResourceIds.lineThreeView;
                                        View resolvedLineThreeView = ViewBindings.findChildViewById(rootView, resolvedId);
                                        if (resolvedLineThreeView != null) {
                                            resolvedId = ResourceIds.lineFourView;
                                            View resolvedLineFourView = ViewBindings.findChildViewById(rootView, resolvedId);
                                            if (resolvedLineFourView != null) {
                                                resolvedId = ResourceIds.footerView;
                                                View resolvedFooterView = ViewBindings.findChildViewById(rootView, resolvedId);
                                                if (resolvedFooterView != null) {
                                                    // The spacer is last, so for a layout missing only
                                                    // the spacer every other view is found before the
                                                    // exception names spacerView.
                                                    resolvedId = ResourceIds.spacerView;
                                                    View resolvedSpacerView = ViewBindings.findChildViewById(rootView, resolvedId);
                                                    if (resolvedSpacerView != null) {
                                                        // The root is cast again for the rootView argument
                                                        // and gives the same reference as shimmerContent.
                                                        return new ShimmerPlaceholderBinding5(
                                                                (ShimmerFrameLayout) rootView,
                                                                resolvedHeaderView,
                                                                resolvedAvatarImage,
                                                                resolvedThumbnailImage,
                                                                resolvedIconImage,
                                                                resolvedBadgeImage,
                                                                resolvedDividerView,
                                                                resolvedShimmerContent,
                                                                resolvedLineOneView,
                                                                resolvedLineTwoView,
                                                                resolvedLineThreeView,
                                                                resolvedLineFourView,
                                                                resolvedFooterView,
                                                                resolvedSpacerView
                                                        );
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

        // getResourceName converts the failed id to its package:type/entry form for the message,
        // for example the dividerView entry when the divider is absent.
        String resolvedMissingId = rootView.getResources().getResourceName(resolvedId);
        throw new NullPointerException("Missing required view with ID: ".concat(resolvedMissingId));
    }

}
