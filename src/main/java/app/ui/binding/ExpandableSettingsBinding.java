/*
 * Binds an existing expandable settings view: a ConstraintLayout holding two dividers, two
 * ExpandableLayouts, an included header, a text input, a switch and four labels. There is no
 * inflate here, so callers always start from a view they already have. bind resolves the children
 * in a fixed order, binds the included header through ExpandableHeaderBinding, and throws naming
 * the first missing id. Two sets of alias getters expose the same fields under the names two
 * overtime screens read, while getNumberPickerView does a fresh lookup on each call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpandableSettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ExpandableLayout firstExpandable;

  @NonNull
  public final ExpandableLayout secondExpandable;

  @NonNull
  public final ExpandableHeaderBinding headerInclude;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final SwitchCompat enabledSwitch;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  private ExpandableSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull ExpandableLayout firstExpandable,
      @NonNull ExpandableLayout secondExpandable,
      @NonNull ExpandableHeaderBinding headerInclude, @NonNull AppCompatEditText nameInput,
      @NonNull SwitchCompat enabledSwitch, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.firstExpandable = firstExpandable;
    this.secondExpandable = secondExpandable;
    this.headerInclude = headerInclude;
    this.nameInput = nameInput;
    this.enabledSwitch = enabledSwitch;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

  // The member overtime screen reads these views under its own names.
  public SwitchCompat getToggle() { return enabledSwitch; }
  public ExpandableLayout getExpandableContent() { return firstExpandable; }
  public ExpandableLayout getExpandablePicker() { return secondExpandable; }
  public AppCompatEditText getPayRateEditText() { return nameInput; }
  public TextView getTitleText() { return labelOne; }
  public TextView getTxtCalculateAfterLabel() { return labelTwo; }
  public TextView getPayRateLabel() { return labelThree; }
  public TextView getTxtCalculateAfter() { return labelFour; }
  /**
   * getDivider returns bottomDivider, the view found under the shared dividerLine id; topDivider
   * has no alias.
   */
  public View getDivider() { return bottomDivider; }
  // The company overtime screen reads these under its own names.
  public TextView getTxtTitle() { return labelOne; }
  public TextView getTxtPayRateLabel() { return labelThree; }
  public SwitchCompat getOvertimeSwitch() { return enabledSwitch; }
  public ExpandableLayout getExpandableLayout() { return firstExpandable; }
  /**
   * Unlike the other getters, this one reads no stored field. Every call runs findViewById on the
   * root with an id from the app's R class and wraps the result in a new TimePickerBinding, so two
   * calls give two distinct binding objects over the same view.
   */
  public TimePickerBinding getNumberPickerView() { return TimePickerBinding.bind(rootView.findViewById(tech.branozo.atto.R.id.numberPickerView)); }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableSettingsBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.settingsTopDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ResourceIds.dividerLine;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ResourceIds.settingsFirstExpandable;
      ExpandableLayout firstExpandable = ViewBindings.findChildViewById(rootView, id);
      if (firstExpandable == null) {
        break missingId;
      }

      id = ResourceIds.settingsSecondExpandable;
      ExpandableLayout secondExpandable = ViewBindings.findChildViewById(rootView, id);
      if (secondExpandable == null) {
        break missingId;
      }

      id = ResourceIds.settingsHeaderInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The header lookup only proves the included view exists. ExpandableHeaderBinding.bind then
      // handles the header's own children, so anything it throws comes from that class and not
      // from this block's missing-id path.
      ExpandableHeaderBinding binding_headerInclude = ExpandableHeaderBinding.bind(headerInclude);

      id = ResourceIds.settingsNameInput;
      AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ResourceIds.settingsEnabledSwitch;
      SwitchCompat enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = ResourceIds.settingsLabelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ResourceIds.settingsLabelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ResourceIds.settingsLabelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ResourceIds.settingsLabelFour;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all eleven lookups pass, so a wrong
      // root type shows up as ClassCastException.
      return new ExpandableSettingsBinding((ConstraintLayout) rootView, topDivider, bottomDivider,
          firstExpandable, secondExpandable, binding_headerInclude, nameInput, enabledSwitch,
          labelOne, labelTwo, labelThree, labelFour);
    }
    // id still holds the failing lookup's value. For example, if settingsLabelTwo is missing, the
    // block broke right after that assignment, so getResourceName turns that int into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
