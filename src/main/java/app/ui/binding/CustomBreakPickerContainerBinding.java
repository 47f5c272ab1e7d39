/*
 * Binds the custom_break_picker_container layout, whose only child that callers read is a
 * NumberPicker from the com.shawnlin library. CustomBreakTypeSelectorBinding binds it through bind
 * on a view found in its own layout, and inflate serves callers that need a fresh copy. bind
 * throws a NullPointerException naming typePicker when that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.shawnlin.numberpicker.NumberPicker;
import tech.branozo.atto.R;

/** View binding for the layout custom_break_picker_container, with the views its callers read. */
public final class CustomBreakPickerContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker typePicker;

  private CustomBreakPickerContainerBinding(@NonNull ConstraintLayout rootView, @NonNull NumberPicker typePicker) {
    this.rootView = rootView;
    this.typePicker = typePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBreakPickerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBreakPickerContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, only supplies layout params here; adding to it happens below, and a null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.custom_break_picker_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBreakPickerContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.typePicker;
      NumberPicker typePicker = ViewBindings.findChildViewById(rootView, id);
      if (typePicker == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new CustomBreakPickerContainerBinding((ConstraintLayout) rootView, typePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
