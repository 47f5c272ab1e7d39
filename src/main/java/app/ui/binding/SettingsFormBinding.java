/*
 * Binds an already inflated settings form with a ConstraintLayout root. The form has two dividers,
 * two ExpandableLayouts, an arrow image, an input field, a switch, five label texts, and an
 * included section wrapped in its own ExpandableHeaderBinding. Only bind is offered, so the caller
 * must inflate the view and pass its root in. bind resolves thirteen children by id in a fixed
 * order and throws a NullPointerException naming the first one missing. Alias getters return the
 * same fields under other names, and one getter binds a time picker through a separate lookup on
 * each call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class SettingsFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ExpandableLayout detailsLayout;

  @NonNull
  public final ExpandableLayout advancedLayout;

  @NonNull
  public final AppCompatImageView arrowImage;

  /**
   * Binding object for the included section, made by ExpandableHeaderBinding.bind from the
   * include's root view.
   */
  @NonNull
  public final ExpandableHeaderBinding includedSection;

  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView labelText4;

  @NonNull
  public final TextView labelText5;

  private SettingsFormBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerTop,
      @NonNull View dividerBottom, @NonNull ExpandableLayout detailsLayout,
      @NonNull ExpandableLayout advancedLayout, @NonNull AppCompatImageView arrowImage,
      @NonNull ExpandableHeaderBinding includedSection, @NonNull AppCompatEditText inputEdit,
      @NonNull SwitchCompat enableSwitch, @NonNull TextView labelText1,
      @NonNull TextView labelText2, @NonNull TextView labelText3, @NonNull TextView labelText4,
      @NonNull TextView labelText5) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.detailsLayout = detailsLayout;
    this.advancedLayout = advancedLayout;
    this.arrowImage = arrowImage;
    this.includedSection = includedSection;
    this.inputEdit = inputEdit;
    this.enableSwitch = enableSwitch;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
  }

  // The member overtime screen reads these views under its own names.
  public SwitchCompat getToggle() { return enableSwitch; }
  /**
   * Same ExpandableLayout as detailsLayout. getExpandableLayout below returns it too, so both
   * getters reach one view.
   */
  public ExpandableLayout getExpandableContent() { return detailsLayout; }
  /**
   * Returns advancedLayout, the second ExpandableLayout.
   */
  public ExpandableLayout getExpandablePicker() { return advancedLayout; }
  public AppCompatEditText getPayRateEditText() { return inputEdit; }
  /**
   * labelText1 and labelText2 are exposed under these names; labelText3 to labelText5 have no
   * alias getter.
   */
  public TextView getTxtFromHour() { return labelText1; }
  public TextView getTxtToHour() { return labelText2; }
  // The company overtime screen reads these under its own names.
  public SwitchCompat getNightShiftSwitch() { return enableSwitch; }
  /**
   * Alias for detailsLayout, the same object that getExpandableContent returns.
   */
  public ExpandableLayout getExpandableLayout() { return detailsLayout; }
  /**
   * Reads no field. Each call searches rootView's subtree with findViewById, using an id from the
   * app's R class rather than ResourceIds, and passes the result to TimePickerBinding.bind. bind
   * below does not check this view.
   */
  public TimePickerBinding getNumberPickerView() { return TimePickerBinding.bind(rootView.findViewById(tech.branozo.atto.R.id.numberPickerView)); }

  /**
   * Returns the view passed to bind, cast to ConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The order of checks decides which id is reported. For example, with both divider_bottom
      // and label_text_5 missing, only divider_bottom is named.
      id = ResourceIds.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ResourceIds.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ResourceIds.details_layout;
      ExpandableLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ResourceIds.advanced_layout;
      ExpandableLayout advancedLayout = ViewBindings.findChildViewById(rootView, id);
      if (advancedLayout == null) {
        break missingId;
      }

      id = ResourceIds.arrow_image;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ResourceIds.included_section;
      // Looks up only the include's root. ExpandableHeaderBinding.bind on the next line deals with
      // the views inside it and runs only when this root is non-null.
      View includedSection = ViewBindings.findChildViewById(rootView, id);
      if (includedSection == null) {
        break missingId;
      }
      ExpandableHeaderBinding binding_includedSection = ExpandableHeaderBinding.bind(includedSection);

      id = ResourceIds.input_edit;
      AppCompatEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = ResourceIds.enable_switch;
      SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = ResourceIds.label_text_1;
      TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = ResourceIds.label_text_2;
      TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = ResourceIds.label_text_3;
      TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      id = ResourceIds.label_text_4;
      TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
      if (labelText4 == null) {
        break missingId;
      }

      id = ResourceIds.label_text_5;
      TextView labelText5 = ViewBindings.findChildViewById(rootView, id);
      if (labelText5 == null) {
        break missingId;
      }

      // All thirteen lookups have passed. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new SettingsFormBinding((ConstraintLayout) rootView, dividerTop, dividerBottom,
          detailsLayout, advancedLayout, arrowImage, binding_includedSection, inputEdit,
          enableSwitch, labelText1, labelText2, labelText3, labelText4, labelText5);
    }
    // id holds the resource id of the failed lookup, and getResourceName turns it into the
    // package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
