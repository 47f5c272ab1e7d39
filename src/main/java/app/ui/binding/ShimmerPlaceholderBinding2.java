/*
 * Wraps an already inflated shimmer placeholder whose root is a ShimmerFrameLayout. The caller
 * passes that view to bind, which checks three children in order. bind returns the binding or
 * throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.ResourceIds;

public final class ShimmerPlaceholderBinding2 {
  private final ShimmerFrameLayout rootView;

  /**
   * Same object as the root: bind assigns it from rootView, not from a lookup.
   */
  public final ShimmerFrameLayout shimmerLayout;

  public final View placeholderView;

  public final ImageView overlayImage;

  public final ImageView thumbnailImage;

  /**
   * overlayImage comes before thumbnailImage here although bind finds the thumbnail first; the
   * call in bind must follow this parameter order.
   */
  private ShimmerPlaceholderBinding2(ShimmerFrameLayout rootView,
      ShimmerFrameLayout shimmerLayout, View placeholderView,
      ImageView overlayImage, ImageView thumbnailImage) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.placeholderView = placeholderView;
    this.overlayImage = overlayImage;
    this.thumbnailImage = thumbnailImage;
  }

  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  public static ShimmerPlaceholderBinding2 bind(View rootView) {
    int id;
    // id tracks the lookup in progress, so the message after the block names the first view that
    // was not found.
    missingId: {
      id = ResourceIds.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView != null) {
        id = ResourceIds.thumbnail_image;
        ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (thumbnailImage != null) {
          id = ResourceIds.overlay_image;
          ImageView overlayImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (overlayImage != null) {
            // The root must be a ShimmerFrameLayout; a root of another type throws
            // ClassCastException here, after all three children were found.
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

            return new ShimmerPlaceholderBinding2((ShimmerFrameLayout) rootView,
                shimmerLayout, placeholderView, overlayImage, thumbnailImage);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
