/*
 * Binds an already inflated shimmer skeleton: six bars, an avatar and a footer inside a
 * ShimmerFrameLayout root. There is no inflate, so callers pass their own view tree to bind. bind
 * checks eight ids in a nested chain and either builds the holder or throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ShimmerSkeletonBinding2 {

    public final ImageView avatar;

    /**
     * Bars and the footer are plain View, so bind casts nothing for them.
     */
    public final View fifthBar;

    public final View firstBar;

    public final View footer;

    public final View fourthBar;

    private final ShimmerFrameLayout root;

    public final View secondBar;

    /**
     * Same object as root, since bind passes the root view for both.
     */
    public final ShimmerFrameLayout shimmerContent;

    public final View sixthBar;

    public final View thirdBar;

    /** The request-cover screen's name for the shimmer. */
    public final ShimmerFrameLayout requestCoverLoadingView;

    /**
     * Private, so instances only come from bind after all eight lookups succeeded.
     */
    private ShimmerSkeletonBinding2(ShimmerFrameLayout root, View firstBar,
            View secondBar, View thirdBar, View fourthBar,
            View fifthBar, View sixthBar, ImageView avatar,
            View footer, ShimmerFrameLayout shimmerContent) {
        this.root = root;
        this.firstBar = firstBar;
        this.secondBar = secondBar;
        this.thirdBar = thirdBar;
        this.fourthBar = fourthBar;
        this.fifthBar = fifthBar;
        this.sixthBar = sixthBar;
        this.avatar = avatar;
        this.footer = footer;
        this.shimmerContent = shimmerContent;
        // The shimmer is stored under a third name here, so root, shimmerContent and
        // requestCoverLoadingView all refer to one view.
        this.requestCoverLoadingView = shimmerContent;
    }

    public ShimmerFrameLayout getRoot() {
        return root;
    }

    public static ShimmerSkeletonBinding2 bind(View rootView) {
        // id always holds the view being looked up, so the error names the missing one
        int id = ResourceIds.skeleton_first_bar;
        View firstBar = ViewBindings.findChildViewById(rootView, id);
        if (firstBar != null) {
            id = ResourceIds.skeleton_second_bar;
            View secondBar = ViewBindings.findChildViewById(rootView, id);
            if (secondBar != null) {
                id = ResourceIds.skeleton_third_bar;
                View thirdBar = ViewBindings.findChildViewById(rootView, id);
                if (thirdBar != null) {
                    id = ResourceIds.skeleton_fourth_bar;
                    View fourthBar = ViewBindings.findChildViewById(rootView, id);
                    if (fourthBar != null) {
                        id = ResourceIds.skeleton_fifth_bar;
                        View fifthBar = ViewBindings.findChildViewById(rootView, id);
                        if (fifthBar != null) {
                            id = ResourceIds.skeleton_sixth_bar;
                            View sixthBar = ViewBindings.findChildViewById(rootView, id);
                            if (sixthBar != null) {
                                id = ResourceIds.skeleton_avatar;
                                // The avatar is the only child cast to a specific type; a
                                // non-ImageView under this id throws ClassCastException rather
                                // than the missing-view error.
                                ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (avatar != null) {
                                    id = ResourceIds.skeleton_footer;
                                    View footer = ViewBindings.findChildViewById(rootView, id);
                                    if (footer != null) {

                                        // Taken from the root without a lookup, once every child
                                        // was found; a root of another type fails this cast.
                                        ShimmerFrameLayout shimmerContent = (ShimmerFrameLayout) rootView;
                                        return new ShimmerSkeletonBinding2(
                                                (ShimmerFrameLayout) rootView, firstBar, secondBar,
                                                thirdBar, fourthBar, fifthBar, sixthBar,
                                                avatar, footer, shimmerContent);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if all six bars are found but there is no avatar, id is left at
        // skeleton_avatar, which becomes the resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
