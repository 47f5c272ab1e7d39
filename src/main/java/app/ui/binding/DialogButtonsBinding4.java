/*
 * Binds the dialog_buttons layout, which has a content LinearLayout, title and subtitle text
 * views, and positive and negative buttons under a ConstraintLayout root. inflate creates the
 * layout and delegates to bind. bind resolves the five children in order and builds the binding
 * only after that, so getRoot and every public field refer to views of one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class DialogButtonsBinding4 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final AppCompatButton negativeButton;

  /**
   * Only bind calls this, after it has found each argument; the fields are final, so a binding
   * always points at the views it was built with.
   */
  private DialogButtonsBinding4(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull AppCompatButton positiveButton,
      @NonNull AppCompatButton negativeButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself; the optional addView then acts
    // like attachToRoot true without losing that return value.
    View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsBinding4 bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. The order decides which id the
    // exception reports when several are absent: if both buttons are missing, the message names
    // the positive button.
    missingId: {
      id = R.id.dialog_buttons_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_buttons_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.dialog_buttons_subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.dialog_buttons_positive_button;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.dialog_buttons_negative_button;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException rather than
      // the missing-view exception.
      return new DialogButtonsBinding4((ConstraintLayout) rootView, contentLayout, titleView,
          subtitleView, positiveButton, negativeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
