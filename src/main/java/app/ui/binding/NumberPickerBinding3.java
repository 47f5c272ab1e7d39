/*
 * Wraps number_picker_binding3, whose root is a ConstraintLayout containing one NumberPicker from
 * the shawnlin library, referred to by its fully qualified name. inflate hands the root to bind,
 * which returns the holder or throws naming typePicker.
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
import tech.branozo.atto.R;

/** View binding for the layout number_picker_binding3, with the views its callers read. */
public final class NumberPickerBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only required child; the binding gives it no minimum, maximum or displayed values.
   */
  @NonNull
  public final com.shawnlin.numberpicker.NumberPicker typePicker;

  private NumberPickerBinding3(@NonNull ConstraintLayout rootView, @NonNull com.shawnlin.numberpicker.NumberPicker typePicker) {
    this.rootView = rootView;
    this.typePicker = typePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root's layout_ attributes are not turned into LayoutParams
    // until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPickerBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.number_picker_binding3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPickerBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so the only id ever reported on failure is typePicker.
      id = R.id.typePicker;
      com.shawnlin.numberpicker.NumberPicker typePicker = ViewBindings.findChildViewById(rootView, id);
      if (typePicker == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new NumberPickerBinding3((ConstraintLayout) rootView, typePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
