/*
 * Binds the image_card_binding2 layout: action, detail, subtitle and title texts plus a view bound
 * as manualWorkingHour, all below a ConstraintLayout root. inflate creates the tree and hands it
 * to bind. bind resolves the five views in a fixed order and either wraps them all or throws,
 * naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout image_card_binding2, with the views its callers read. */
public final class ImageCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView detailText;

  /**
   * Held as a plain View, so bind accepts whatever view type carries the id manualWorkingHour.
   */
  @NonNull
  public final View manualWorkingHour;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ImageCardBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView actionText, @NonNull TextView detailText, @NonNull View manualWorkingHour, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.detailText = detailText;
    this.manualWorkingHour = manualWorkingHour;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is created without parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. With attachToParent true,
    // addView attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_card_binding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding2 bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break at the first null lookup, which skips the constructor
    // and falls through to the exception below.
    missingId: {
      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.manualWorkingHour;
      View manualWorkingHour = ViewBindings.findChildViewById(rootView, id);
      if (manualWorkingHour == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the given root is not a ConstraintLayout, even
      // though all five children were found.
      return new ImageCardBinding2((ConstraintLayout) rootView, actionText, detailText, manualWorkingHour, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
