/*
 * Binds the break_type_layout layout, whose only looked-up child is the breakTypeSelector include,
 * bound as a BreakLengthLayoutBinding. bind therefore checks three levels: this layout, the break
 * length layout, and that layout's header and pickers.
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

/** View binding for the layout break_type_layout, with the views its callers read. */
public final class BreakTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BreakLengthLayoutBinding breakTypeSelector;

  private BreakTypeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull BreakLengthLayoutBinding breakTypeSelector) {
    this.rootView = rootView;
    this.breakTypeSelector = breakTypeSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreakTypeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView after inflation, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.break_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakTypeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If breakTypeSelector is missing, the message names it. A view missing deeper down throws
      // from the nested bind, and that message carries the deeper view's id instead.
      id = R.id.breakTypeSelector;
      View breakTypeSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (breakTypeSelectorView == null) {
        break missingId;
      }
      BreakLengthLayoutBinding breakTypeSelector = BreakLengthLayoutBinding.bind(breakTypeSelectorView);

      // The cast requires a ConstraintLayout root.
      return new BreakTypeLayoutBinding((ConstraintLayout) rootView, breakTypeSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
