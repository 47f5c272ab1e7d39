/*
 * Binds the guided_image layout, which exposes a content layout, two image views, a Guideline,
 * four text views and an overlay view under a ConstraintLayout root. inflate builds the layout and
 * passes its root to bind. bind looks up the nine children by id in a fixed order and constructs
 * the binding only once all are found. A missing child ends the lookup and throws with the name of
 * that child's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class GuidedImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  /**
   * Guideline is a View subclass, so it is found by id and held like the other children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView footerView;

  /**
   * Typed as plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View overlayView;

  /**
   * Argument order must match the order in which bind passes the views; with four TextView
   * parameters in a row, swapping two would still compile.
   */
  private GuidedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconView,
      @NonNull Guideline guideline, @NonNull ImageView thumbnailView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView detailView,
      @NonNull TextView footerView, @NonNull View overlayView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.guideline = guideline;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.footerView = footerView;
    this.overlayView = overlayView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GuidedImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params; with attachToParent false, the returned binding's
    // root has no parent until the caller adds it.
    View root = inflater.inflate(R.layout.guided_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidedImageBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null exits the block by break and skips the constructor; reaching the
    // end of the block always means a return.
    missingId: {
      id = R.id.guided_image_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.guided_image_icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.guided_image_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guided_image_thumbnail_view;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.guided_image_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.guided_image_subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.guided_image_detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.guided_image_footer_view;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.guided_image_overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      return new GuidedImageBinding((ConstraintLayout) rootView, contentLayout, iconView, guideline,
          thumbnailView, titleView, subtitleView, detailView, footerView, overlayView);
    }
    // For example, if the thumbnail view is absent, id is guided_image_thumbnail_view and the
    // message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
