/*
 * Wraps a FrameLayout-rooted layout that holds one button and one progress bar, and exposes both
 * as final fields. bind looks up the button first and the progress bar second, and throws with the
 * resource name of whichever is missing first. inflate builds the layout from
 * LayoutRes.buttonProgress, attaches it only on request, and hands the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ButtonProgressBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ProgressBar progressBar;

  private ButtonProgressBinding(@NonNull final FrameLayout rootView,
      @NonNull final AppCompatButton actionButton, @NonNull final ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonProgressBinding bind(@NonNull final View rootView) {
    // A lookup that finds nothing leaves its id in 'id' for the error message.
    int id;
    // The order decides the error. If both views are absent, only ResourceIds.progressActionButton
    // is reported, since the first failed lookup breaks out of the block.
    missingId: {
      id = ResourceIds.progressActionButton;;
      final AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.buttonProgressBar;;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout root. Any other root type fails with
      // ClassCastException after both lookups succeed.
      return new ButtonProgressBinding((FrameLayout) rootView, actionButton, progressBar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ButtonProgressBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout params here; adding the root to it happens in the next step.
    final View root = inflater.inflate(LayoutRes.buttonProgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
