/*
 * Wraps an already inflated ConstraintLayout form holding a label, a divider, two ExpandableLayout
 * sections, an included time section, an edit text, a switch and three texts. There is no inflate
 * method, so the caller must supply the root view. bind checks each child in a fixed order, binds
 * the included section through TimePickerBinding.bind, and either returns the binding or throws,
 * naming the first missing id. Callers then use the public fields directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.res.ResourceIds;

public final class ExpandableFormBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final TextView labelText;

  public final View innerDivider;

  /**
   * An ExpandableLayout from the expandable layout library, found by expandableTopId;
   * outerDropDown is a second, separate one found by expandableBottomId.
   */
  public final ExpandableLayout innerDropDown;

  public final ExpandableLayout outerDropDown;

  /**
   * A binding for the included time section, built in bind from the view found by sectionId; it is
   * not a View itself.
   */
  public final TimePickerBinding timeLayout;

  public final AppCompatEditText editText;

  /**
   * Found by toggleId as a SwitchCompat; a view with that id but a different type fails at this
   * assignment with ClassCastException.
   */
  public final SwitchCompat trackerSwitch;

  public final TextView headerText;

  public final TextView subTitleText;

  public final TextView subtitle2Text;

  private ExpandableFormBinding(ConstraintLayout rootView, TextView labelText, View innerDivider,
      ExpandableLayout innerDropDown, ExpandableLayout outerDropDown, TimePickerBinding timeLayout,
      AppCompatEditText editText, SwitchCompat trackerSwitch, TextView headerText,
      TextView subTitleText, TextView subtitle2Text) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.innerDivider = innerDivider;
    this.innerDropDown = innerDropDown;
    this.outerDropDown = outerDropDown;
    this.timeLayout = timeLayout;
    this.editText = editText;
    this.trackerSwitch = trackerSwitch;
    this.headerText = headerText;
    this.subTitleText = subTitleText;
    this.subtitle2Text = subtitle2Text;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * bind runs no inflation, so the view passed in must already contain every required child;
   * otherwise it throws NullPointerException naming the first one absent.
   */
  public static ExpandableFormBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup so that the exception below can name the view that failed.
    // The label is checked first and the caption text last.
    missingId: {
      id = ResourceIds.formLabelId;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.formDividerId;
      View innerDivider = ViewBindings.findChildViewById(rootView, id);
      if (innerDivider == null) {
        break missingId;
      }

      id = ResourceIds.expandableTopId;
      ExpandableLayout innerDropDown = ViewBindings.findChildViewById(rootView, id);
      if (innerDropDown == null) {
        break missingId;
      }

      id = ResourceIds.expandableBottomId;
      ExpandableLayout outerDropDown = ViewBindings.findChildViewById(rootView, id);
      if (outerDropDown == null) {
        break missingId;
      }

      // The section is found here by sectionId, then converted into a TimePickerBinding.
      // Exceptions from TimePickerBinding.bind propagate unchanged instead of producing this
      // block's message.
      id = ResourceIds.sectionId;
      View timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }
      TimePickerBinding timeLayoutBinding = TimePickerBinding.bind(timeLayout);

      id = ResourceIds.inputFieldId;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ResourceIds.toggleId;
      SwitchCompat trackerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trackerSwitch == null) {
        break missingId;
      }

      // The field names do not mirror the ids: headerText comes from valueTextId, subTitleText
      // from hintTextId, and subtitle2Text from captionTextId.
      id = ResourceIds.valueTextId;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ResourceIds.hintTextId;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = ResourceIds.captionTextId;
      TextView subtitle2Text = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2Text == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException even
      // after all the lookups succeed.
      return new ExpandableFormBinding((ConstraintLayout) rootView, labelText, innerDivider,
          innerDropDown, outerDropDown, timeLayoutBinding, editText, trackerSwitch, headerText,
          subTitleText, subtitle2Text);
    }
    // Converts the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
