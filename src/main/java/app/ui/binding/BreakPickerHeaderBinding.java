/*
 * Binds the break_picker_header layout to its arrow image, hours text and label text, so callers
 * get typed, non-null fields. BreakLengthLayoutBinding.bind calls bind on the header view it
 * finds, while the inflate overloads inflate the header on its own.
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

/** View binding for the layout break_picker_header, with the views its callers read. */
public final class BreakPickerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final TextView textHours;

  @NonNull
  public final TextView textLabel;

  private BreakPickerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgArrow, @NonNull TextView textHours, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.textHours = textHours;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakPickerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and a false attach flag, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreakPickerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled after inflation by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.break_picker_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakPickerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order imgArrow, textHours, textLabel. A null from any of them
    // breaks out with id set to that view's id.
    missingId: {
      id = R.id.imgArrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.textHours;
      TextView textHours = ViewBindings.findChildViewById(rootView, id);
      if (textHours == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // This is reached only when all three views were found, and the root must be a
      // ConstraintLayout for the cast.
      return new BreakPickerHeaderBinding((ConstraintLayout) rootView, imgArrow, textHours, textLabel);
    }
    // The exception message is built from the missing id's resource name, so the error points at
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
