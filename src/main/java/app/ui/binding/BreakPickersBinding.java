/*
 * Binds the break_pickers layout to its hour, minute and type NumberPickers. The binding is
 * reached either directly through inflate or, when the layout is included in break_length_layout,
 * through BreakLengthLayoutBinding.bind, which passes the included root to bind.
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

/** View binding for the layout break_pickers, with the views its callers read. */
public final class BreakPickersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These pickers are NumberPicker from the com.shawnlin library, not the platform's
   * android.widget.NumberPicker, so they follow that library's API.
   */
  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final NumberPicker minutesPicker;

  @NonNull
  public final NumberPicker typePicker;

  private BreakPickersBinding(@NonNull ConstraintLayout rootView, @NonNull NumberPicker hourPicker, @NonNull NumberPicker minutesPicker, @NonNull NumberPicker typePicker) {
    this.rootView = rootView;
    this.hourPicker = hourPicker;
    this.minutesPicker = minutesPicker;
    this.typePicker = typePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakPickersBinding inflate(@NonNull LayoutInflater inflater) {
    // This behaves like the three-argument form with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreakPickersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is never attached during inflation. addView attaches it afterwards when asked,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.break_pickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakPickersBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to the view being searched and jumps past the return to the
    // error path.
    missingId: {
      id = R.id.hourPicker;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minutesPicker;
      NumberPicker minutesPicker = ViewBindings.findChildViewById(rootView, id);
      if (minutesPicker == null) {
        break missingId;
      }

      id = R.id.typePicker;
      NumberPicker typePicker = ViewBindings.findChildViewById(rootView, id);
      if (typePicker == null) {
        break missingId;
      }

      // All three pickers were found by this point, and the cast requires a ConstraintLayout root.
      return new BreakPickersBinding((ConstraintLayout) rootView, hourPicker, minutesPicker, typePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws here, a layout without one of these ids fails at bind time rather than
    // later, when the picker is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
