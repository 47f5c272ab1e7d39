/*
 * Binds fragment_account_details to typed fields: the back and submit buttons, the employee number
 * input, the industry text and an EmployeeNumberSelectionView. inflate creates the tree and passes
 * it to bind, which looks each view up by id under the root. The binding is built only when all
 * five views are present; otherwise bind throws a NullPointerException naming the first missing
 * id.
 */
package tech.branozo.atto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;
import tech.branozo.atto.ui.auth.createaccount.presentation.accountdetails.views.EmployeeNumberSelectionView;

/** View binding for the layout fragment_account_details, with the views its callers read. */
public final class FragmentAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatEditText employeeNumberInput;

  @NonNull
  public final EmployeeNumberSelectionView employeeNumberSelection;

  @NonNull
  public final TextView industryText;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentAccountDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton backButton, @NonNull AppCompatEditText employeeNumberInput, @NonNull EmployeeNumberSelectionView employeeNumberSelection, @NonNull TextView industryText, @NonNull AppCompatButton submitButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.employeeNumberInput = employeeNumberInput;
    this.employeeNumberSelection = employeeNumberSelection;
    this.industryText = industryText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the result as the layout root rather than parent, which only lends layout
    // parameters. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the field order shown, and id is updated before each one. The break therefore
    // reports the first view missing in that order, even when several are absent.
    missingId: {
      id = R.id.backButton;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.employeeNumberInput;
      AppCompatEditText employeeNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (employeeNumberInput == null) {
        break missingId;
      }

      id = R.id.employeeNumberSelection;
      // The assignment casts the found view to EmployeeNumberSelectionView. A view of another type
      // under this id throws ClassCastException instead of being reported as missing.
      EmployeeNumberSelectionView employeeNumberSelection = ViewBindings.findChildViewById(rootView, id);
      if (employeeNumberSelection == null) {
        break missingId;
      }

      id = R.id.industryText;
      TextView industryText = ViewBindings.findChildViewById(rootView, id);
      if (industryText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so bind fails with ClassCastException when
      // given any other kind of root.
      return new FragmentAccountDetailsBinding((ConstraintLayout) rootView, backButton, employeeNumberInput, employeeNumberSelection, industryText, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
