/*
 * Binds a ConstraintLayout row with title, subtitle and value texts. bind checks the three ids in
 * that order and throws naming the first one missing. Both inflate overloads build
 * LayoutRes.titleValue and delegate to bind; the single-argument one uses no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class TitleValueBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  private TitleValueBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleValueBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves its id in 'id' for the error message.
    int id;
    missingId: {
      // titleText and valueText share their ids with IconTextBinding. subtitleText uses
      // ResourceIds.subtitleText rather than iconSubtitleText.
      id = ResourceIds.titleText;;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.valueText;;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be a ConstraintLayout.
      return new TitleValueBinding((ConstraintLayout) rootView, titleText, subtitleText, valueText);
    }
    // Example: if subtitleText is missing, id is left at ResourceIds.subtitleText, so the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes null for the parent together with false, so the addView branch is never taken on this
   * path.
   */
  public static TitleValueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleValueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the flag alone decides attachment, while the parent still shapes
    // the root's layout params.
    View root = inflater.inflate(LayoutRes.titleValue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
