/*
 * Binds view_add_shift_template, whose ConstraintLayout root must contain one AppCompatButton with
 * id addShiftButton. Both inflate overloads end in bind, which either returns a binding holding
 * that button or throws naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout view_add_shift_template, with the views its callers read. */
public final class ViewAddShiftTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addShiftButton;

  private ViewAddShiftTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton addShiftButton) {
    this.rootView = rootView;
    this.addShiftButton = addShiftButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddShiftTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddShiftTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the view is added by addView below rather than by the inflater, so
    // bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.view_add_shift_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddShiftTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addShiftButton;
      AppCompatButton addShiftButton = ViewBindings.findChildViewById(rootView, id);
      if (addShiftButton == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ViewAddShiftTemplateBinding((ConstraintLayout) rootView, addShiftButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
