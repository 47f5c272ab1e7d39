/*
 * Wraps a switch row rooted in a ConstraintLayout: a SwitchCompat, a separator and a label. With
 * no inflate method and a private constructor, it is built only by bind on a view already in a
 * tree, as PanelLayoutBinding does for its switch row. Its getters and two extra fields expose the
 * switch and the label under the names different screens use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class SwitchRowBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView labelText;

  // Views read by the callers under these names.
  public final android.widget.TextView clockInRestrictionsLabel;

  public final androidx.appcompat.widget.SwitchCompat switchCompat;

  private SwitchRowBinding3(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat toggleSwitch, @NonNull View separator, @NonNull TextView labelText) {
    // switchCompat and clockInRestrictionsLabel are set from the same arguments as toggleSwitch
    // and labelText, so each pair is one view under two names.
    this.clockInRestrictionsLabel = labelText;
    this.switchCompat = toggleSwitch;
    this.rootView = rootView;
    this.toggleSwitch = toggleSwitch;
    this.separator = separator;
    this.labelText = labelText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This getter, getManagerApprovalSwitch, getSwitchButton, getSwitch and getManualEntriesSwitch
   * all return toggleSwitch, and getClockInSwitch returns the same view through switchCompat, so
   * every switch getter reaches the one switch.
   */
  public SwitchCompat getTimeOffRequestsSwitch() {
    return toggleSwitch;
  }

  public SwitchCompat getManagerApprovalSwitch() {
    return toggleSwitch;
  }

  /**
   * Like getManagerApprovalLabel, getLabel and getRestrictionsLabel, this returns the single label
   * view.
   */
  public TextView getTimeOffRequestsLabel() {
    return labelText;
  }

  public TextView getManagerApprovalLabel() {
    return labelText;
  }

  // The time options screen reads these views under its own names.
  public SwitchCompat getSwitchButton() {
    return toggleSwitch;
  }

  public TextView getLabel() {
    return labelText;
  }

  // The location tracking page's user-specific switch.
  public SwitchCompat getSwitch() {
    return toggleSwitch;
  }

  // The roles screen's manual entries switch.
  public SwitchCompat getManualEntriesSwitch() {
    return toggleSwitch;
  }

  // The job sites screen's clock-in restriction row.
  public TextView getRestrictionsLabel() {
    return clockInRestrictionsLabel;
  }

  public SwitchCompat getClockInSwitch() {
    return switchCompat;
  }

  @NonNull
  public static SwitchRowBinding3 bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it on the missing view: a row with
    // toggle_switch but no separator reports the separator id.
    missingId: {
      id = ResourceIds.toggle_switch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = ResourceIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new SwitchRowBinding3((ConstraintLayout) rootView, toggleSwitch, separator, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
