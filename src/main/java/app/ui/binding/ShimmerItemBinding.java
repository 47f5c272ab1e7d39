/*
 * Binds a LinearLayout list item with a divider, title, subtitle, avatar, content row, label,
 * caption, badge, shimmer container and footer. inflate builds it, and bind checks ten children in
 * field order, throwing with the resource name of the first one missing. The constructor also
 * reads three more views by id straight from the root. These three are not checked, so they hold
 * null when the layout lacks those ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import res.LayoutIds;
import res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ShimmerItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView caption;

  @NonNull
  public final View badge;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View footer;

  /** The drive dialog's view of this layout. */
  public final View locationLoadingView;
  public final View driveLocationView;
  public final ImageView driveLocationTile;

  private ShimmerItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView avatar,
      @NonNull LinearLayout content, @NonNull TextView label, @NonNull TextView caption,
      @NonNull View badge, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View footer) {
    this.rootView = rootView;
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
    this.avatar = avatar;
    this.content = content;
    this.label = label;
    this.caption = caption;
    this.badge = badge;
    this.shimmerLayout = shimmerLayout;
    this.footer = footer;
    // findViewById searches the root and its descendants and returns null on no match, so unlike
    // the required fields these three can be null and must be checked before use. They are read
    // with R.id values from another package rather than ViewIds.
    this.locationLoadingView = rootView.findViewById(tech.branozo.atto.R.id.locationLoadingView);
    this.driveLocationView = rootView.findViewById(tech.branozo.atto.R.id.driveLocationView);
    this.driveLocationTile = rootView.findViewById(tech.branozo.atto.R.id.driveLocationTile);
  }

  /**
   * Inflates with no parent, so the item is unattached and gets no parent-derived layout params.
   */
  public static ShimmerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each break jumps to the throw with id on the failed view, and the first of several missing
    // ids wins. A layout missing both item_title and shimmer_layout reports item_title, which is
    // second in order.
    missingId: {
      id = ViewIds.item_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.item_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.item_subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.item_avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.item_content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.item_label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.item_caption;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ViewIds.item_badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.shimmer_layout;
      // A view under this id that is not a ShimmerFrameLayout throws ClassCastException before the
      // null check.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ViewIds.item_footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Passing the cast root to the constructor is what triggers the three unchecked lookups for
      // the optional views.
      return new ShimmerItemBinding((LinearLayout) rootView, divider, title, subtitle, avatar,
          content, label, caption, badge, shimmerLayout, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
