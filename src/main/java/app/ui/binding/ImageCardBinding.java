/*
 * Binds an image card of two images, a separator and a caption under a ConstraintLayout root. Only
 * bind is offered, so the card must already be inflated; bind finds each child by ID and throws
 * when any is absent. The cardLayout field is the root itself, so cardLayout and getRoot return
 * the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding {
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final View separatorView;

  private ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull View separatorView,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView captionText) {
    this.rootLayout = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.separatorView = separatorView;
    this.cardLayout = cardLayout;
    this.captionText = captionText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // A missing child view jumps to the error below.
    int id;
    missingId: {
      id = ResourceIds.imageCardLeftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      // The right image is looked up under the shared sideImage ID, which ScrollFormBinding also
      // reads, there as its back image.
      id = ResourceIds.sideImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ResourceIds.imageCardSeparator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root is cast and used as cardLayout rather than searched for, so it can never be the
      // view reported as not found.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = ResourceIds.imageCardCaptionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ImageCardBinding((ConstraintLayout) rootView, leftImage, rightImage, separatorView,
          cardLayout, captionText);
    }
    // id holds the ID whose lookup broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
