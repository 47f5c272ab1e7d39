/*
 * Binds a toolbar whose root is a ShimmerFrameLayout, exposing two image buttons, a divider and a
 * footer. bind looks up the buttons, casts the root, then looks up the divider and footer. It
 * keeps the root both as root and as shimmerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import res.ViewIds;

public final class ShimmerToolbarBinding {
    private final ShimmerFrameLayout root;

    public final ImageButton secondButton;

    public final ImageButton firstButton;

    public final View divider;

    public final View footer;

    /**
     * Same object as root, obtained from the cast in bind.
     */
    public final ShimmerFrameLayout shimmerLayout;

    private ShimmerToolbarBinding(
             ShimmerFrameLayout root,
             ImageButton firstButton,
             ImageButton secondButton,
             ShimmerFrameLayout shimmerLayout,
             View divider,
             View footer
    ) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.shimmerLayout = shimmerLayout;
        this.divider = divider;
        this.footer = footer;
    }

    public ShimmerFrameLayout getRoot() {
        return root;
    }

    public static ShimmerToolbarBinding bind(View rootView) {
        int id;
        // Breaking out of this block leaves the id of the first missing view in id.
        missingId: {
            id = ViewIds.shimmerFirstButton;
            ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ViewIds.shimmerSecondButton;
            ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // Cast after the two buttons are found; if the root is another type, this throws
            // ClassCastException before the divider and footer are checked.
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;
            // divider and footer are plain Views, so a view of any type with these ids satisfies
            // the lookup.
            id = ViewIds.shimmerDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.shimmerFooter;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            return new ShimmerToolbarBinding((ShimmerFrameLayout) rootView, firstButton,
                    secondButton, shimmerLayout, divider, footer);
        }
        // id holds the lookup that failed; getResourceName yields the name shown in the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
