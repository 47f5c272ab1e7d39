/*
 * Binds the break_length_layout root to its divider, its expandable picker container and two
 * included sections, header and pickers, which get their own bindings. Both inflate overloads end
 * in bind. bind fails at the first missing id, whether that id is one of its own views or one
 * inside an included section.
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
import net.cachapa.expandablelayout.ExpandableLayout;
import tech.branozo.atto.R;

/** View binding for the layout break_length_layout, with the views its callers read. */
public final class BreakLengthLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ExpandableLayout expandablePicker;

  @NonNull
  public final BreakPickerHeaderBinding header;

  @NonNull
  public final BreakPickersBinding pickers;

  private BreakLengthLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ExpandableLayout expandablePicker, @NonNull BreakPickerHeaderBinding header, @NonNull BreakPickersBinding pickers) {
    this.rootView = rootView;
    this.divider = divider;
    this.expandablePicker = expandablePicker;
    this.header = header;
    this.pickers = pickers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakLengthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreakLengthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so the parent can still supply layout params. Adding it by
    // hand afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.break_length_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakLengthLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first one that comes back null jumps to the error path
    // below, with id still holding that view's id.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandablePicker;
      ExpandableLayout expandablePicker = ViewBindings.findChildViewById(rootView, id);
      if (expandablePicker == null) {
        break missingId;
      }

      id = R.id.header;
      // header is an included layout, so the view found here is its root, and that root is handed
      // to BreakPickerHeaderBinding.bind.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Binding header throws for its own missing views before pickers is even looked up.
      BreakPickerHeaderBinding header = BreakPickerHeaderBinding.bind(headerView);

      id = R.id.pickers;
      View pickersView = ViewBindings.findChildViewById(rootView, id);
      if (pickersView == null) {
        break missingId;
      }
      // pickers is bound the same way, through BreakPickersBinding.
      BreakPickersBinding pickers = BreakPickersBinding.bind(pickersView);

      // This is reached only after all four lookups and both nested bindings succeed.
      return new BreakLengthLayoutBinding((ConstraintLayout) rootView, divider, expandablePicker, header, pickers);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
