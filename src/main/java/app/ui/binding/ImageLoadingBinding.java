/*
 * Binds the image loading layout: a ConstraintLayout root holding a preview image, a close button
 * and a circular progress indicator. inflate builds the tree and calls bind, which checks the
 * three IDs in order. bind either returns a binding or throws a NullPointerException naming the
 * first missing ID. The three getters return the same views under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ImageLoadingBinding {
  private final ConstraintLayout rootView;

  public final ImageButton closeButton;

  public final ImageView imageView;

  public final CircularProgressIndicator progressIndicator;

  private ImageLoadingBinding(ConstraintLayout rootView, ImageView imageView,
      ImageButton closeButton, CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.closeButton = closeButton;
    this.progressIndicator = progressIndicator;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params but returns the layout's
    // own root for bind.
    View root = inflater.inflate(LayoutRes.image_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageLoadingBinding bind(View rootView) {
    // id is reassigned before each lookup. For example, with close_button absent, the message
    // names close_button and the progress ID is never searched.
    int id;
    missingId: {
      id = ResourceIds.preview_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView != null) {
        id = ResourceIds.close_button;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
          id = ResourceIds.progress;
          CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
          if (progressIndicator != null) {
            return new ImageLoadingBinding((ConstraintLayout) rootView, imageView, closeButton,
                progressIndicator);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The preview's views under the names the image preview sheet reads. */
  public ImageView getImage() {
    return imageView;
  }

  /**
   * Returns closeButton, the view found under close_button.
   */
  public ImageButton getImgDownload() {
    return closeButton;
  }

  public CircularProgressIndicator getProgressBar() {
    return progressIndicator;
  }
}
