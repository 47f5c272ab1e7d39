/*
 * Binds the autotracking_status_header layout: two image buttons, each with a text label, under a
 * ConstraintLayout root. Inflating always goes through bind, which checks the buttons first and
 * then the labels, and reports the first missing one by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ImageButtonsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton firstButton;

  @NonNull
  public final AppCompatImageButton secondButton;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  private ImageButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton firstButton, @NonNull AppCompatImageButton secondButton,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageButtonsBinding inflate(LayoutInflater inflater) {
    // Passes no parent and false, so the view is returned detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The false attachToRoot keeps the returned view the layout root rather than parent;
    // attachToParent decides separately whether to call addView.
    View root = inflater.inflate(LayoutRes.autotracking_status_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonsBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Each step writes id before searching, so when a search returns null the break leaves id
    // naming that view; the code after the block depends on this.
    missingId: {
      id = ResourceIds.firstImageButton;
      AppCompatImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.secondImageButton;
      AppCompatImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.firstButtonLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ResourceIds.secondButtonLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // Only reached when all four views exist; the root's type is not checked until this cast.
      return new ImageButtonsBinding((ConstraintLayout) rootView, firstButton, secondButton,
          firstLabel, secondLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
