/*
 * Binds the employee_number_selection layout to typed fields. inflate builds the view tree and
 * hands it to bind, which finds the error text, the label and the recycler view under the root and
 * stores them beside the root ConstraintLayout. A binding is created only once every view has been
 * found, so callers can read each field without null checks.
 */
package tech.branozo.atto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout employee_number_selection, with the views its callers read. */
public final class EmployeeNumberSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView employeeNumberErrorText;

  @NonNull
  public final TextView employeeNumberLabel;

  @NonNull
  public final RecyclerView recyclerView;

  private EmployeeNumberSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView employeeNumberErrorText, @NonNull TextView employeeNumberLabel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.employeeNumberErrorText = employeeNumberErrorText;
    this.employeeNumberLabel = employeeNumberLabel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeNumberSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeNumberSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, which
    // bind needs. The parent still supplies layout parameters, and attachToParent true then adds
    // the root by hand, so a null parent is only allowed with false.
    View root = inflater.inflate(R.layout.employee_number_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeNumberSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a failed lookup breaks out with id
    // still naming that view. For example, a missing label is reported by its resource name in the
    // form package:id/employeeNumberLabel.
    missingId: {
      id = R.id.employeeNumberErrorText;
      TextView employeeNumberErrorText = ViewBindings.findChildViewById(rootView, id);
      if (employeeNumberErrorText == null) {
        break missingId;
      }

      id = R.id.employeeNumberLabel;
      TextView employeeNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (employeeNumberLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new EmployeeNumberSelectionBinding((ConstraintLayout) rootView, employeeNumberErrorText, employeeNumberLabel, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
