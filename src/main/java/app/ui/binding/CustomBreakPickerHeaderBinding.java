/*
 * Binds the custom_break_picker_header layout: an arrow image and two text views under a
 * ConstraintLayout root. CustomBreakTypeSelectorBinding binds it from its pickerHeader view, so a
 * failure here surfaces through that class's bind and the footer's bind above it. Lookups run in
 * the order imgArrow, txtLabel, txtValue and stop at the first absent one, whose resource name
 * goes into the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout custom_break_picker_header, with the views its callers read. */
public final class CustomBreakPickerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtValue;

  private CustomBreakPickerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgArrow, @NonNull TextView txtLabel, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.txtLabel = txtLabel;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBreakPickerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBreakPickerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_break_picker_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBreakPickerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With imgArrow and txtLabel present but txtValue absent, id is R.id.txtValue at the break, so
    // the message names txtValue and the earlier finds are dropped.
    missingId: {
      id = R.id.imgArrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new CustomBreakPickerHeaderBinding((ConstraintLayout) rootView, imgArrow, txtLabel, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
