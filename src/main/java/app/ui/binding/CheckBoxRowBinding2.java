/*
 * Binds a ConstraintLayout row made of a divider, a checkbox and a label, and adds role-named
 * getters on top of those three fields. No inflate is offered, so callers must already hold the
 * inflated row and pass its root to bind. bind checks the divider, then the checkbox, then the
 * label, and throws naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class CheckBoxRowBinding2 {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView labelText;

  private CheckBoxRowBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final View divider,
      @NonNull final AppCompatCheckBox checkBox, @NonNull final TextView labelText) {
    this.rootView = rootView;
    this.divider = divider;
    this.checkBox = checkBox;
    this.labelText = labelText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  // The roles screen's admin, manager and employee rows read these views under their own names.
  public AppCompatCheckBox getAdminCheckBox() { return checkBox; }
  /**
   * Like getAdminCheckBox, the manager and employee getters return the very same checkBox field.
   * The three label getters all return labelText. Any state set through one role's getter is
   * therefore what the other two read.
   */
  public AppCompatCheckBox getManagerCheckBox() { return checkBox; }
  public AppCompatCheckBox getEmployeeCheckBox() { return checkBox; }
  public TextView getAdminLabel() { return labelText; }
  public TextView getManagerLabel() { return labelText; }
  public TextView getEmployeeLabel() { return labelText; }
  /**
   * The employee hint is the divider view itself, not a separate lookup.
   */
  public View getEmployeeHint() { return divider; }

  @NonNull
  public static CheckBoxRowBinding2 bind(@NonNull final View rootView) {
    // A lookup that finds nothing leaves its id in 'id' for the error message.
    int id;
    missingId: {
      // A break leaves id at the current resource. With the divider present but no checkbox, the
      // message names ResourceIds.checkBox.
      id = ResourceIds.divider;;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.checkBox;;
      final AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds.labelText;;
      final TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Built only when all three lookups are non-null. The root must be a ConstraintLayout or the
      // cast throws.
      return new CheckBoxRowBinding2((ConstraintLayout) rootView, divider, checkBox, labelText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
