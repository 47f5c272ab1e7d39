/*
 * Binds the image_text_barrier layout: an icon, a constraint Barrier and three text labels under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves the five children in a
 * fixed order and throws naming the first absent id. The resulting object only holds references
 * and adds no behavior.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ImageTextBarrierBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  /**
   * The Barrier is a layout helper rather than drawn content, but it is still a required lookup
   * here, so a layout without it fails to bind.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final TextView tertiaryLabel;

  private ImageTextBarrierBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull Barrier barrier, @NonNull TextView primaryLabel, @NonNull TextView secondaryLabel,
      @NonNull TextView tertiaryLabel) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.barrier = barrier;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.tertiaryLabel = tertiaryLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageTextBarrierBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBarrierBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take parent-derived layout
    // params, while inflate still returns the root and not parent.
    View root = inflater.inflate(LayoutRes.image_text_barrier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBarrierBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Example: if imageTextBarrier is absent, iconView has already been found, id now holds the
      // barrier id, and the break skips every label lookup.
      id = ResourceIds.imageTextBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.imageTextPrimaryLabel;
      TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = ResourceIds.imageTextSecondaryLabel;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = ResourceIds.imageTextTertiaryLabel;
      TextView tertiaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryLabel == null) {
        break missingId;
      }

      return new ImageTextBarrierBinding((ConstraintLayout) rootView, iconView, barrier,
          primaryLabel, secondaryLabel, tertiaryLabel);
    }
    // getResourceName converts the stored int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
