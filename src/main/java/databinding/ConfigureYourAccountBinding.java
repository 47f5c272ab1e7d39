/*
 * Typed references to the views of configure_your_account, filled in one pass by bind. Each
 * setting shown has a label, a row and a value text, except others, which has a label and a row
 * only; two buttons and a title complete the set. Both inflate overloads end in bind, and bind
 * throws on the first absent view, so a binding either has every field set or never exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout configure_your_account, with the views its callers read. */
public final class ConfigureYourAccountBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ConstraintLayout, the root type bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final TextView locationTrackingLabel;

  /**
   * The binding only stores this and the other rows; it sets no listeners or text itself, leaving
   * that to callers.
   */
  @NonNull
  public final LinearLayout locationTrackingRow;

  @NonNull
  public final TextView locationTrackingValue;

  @NonNull
  public final AppCompatButton looksGoodButton;

  @NonNull
  public final TextView othersLabel;

  /**
   * Unlike the other settings there is no othersValue, so this entry has only a label and a row.
   */
  @NonNull
  public final LinearLayout othersRow;

  @NonNull
  public final TextView overtimePreferencesLabel;

  @NonNull
  public final LinearLayout overtimePreferencesRow;

  @NonNull
  public final TextView overtimePreferencesValue;

  @NonNull
  public final TextView payrollScheduleLabel;

  @NonNull
  public final LinearLayout payrollScheduleRow;

  @NonNull
  public final TextView payrollScheduleValue;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView workweekStartDayLabel;

  @NonNull
  public final LinearLayout workweekStartDayRow;

  @NonNull
  public final TextView workweekStartDayValue;

  /**
   * Private: the only caller is bind, which passes the views in the field order declared above.
   */
  private ConfigureYourAccountBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton closeButton, @NonNull TextView locationTrackingLabel, @NonNull LinearLayout locationTrackingRow, @NonNull TextView locationTrackingValue, @NonNull AppCompatButton looksGoodButton, @NonNull TextView othersLabel, @NonNull LinearLayout othersRow, @NonNull TextView overtimePreferencesLabel, @NonNull LinearLayout overtimePreferencesRow, @NonNull TextView overtimePreferencesValue, @NonNull TextView payrollScheduleLabel, @NonNull LinearLayout payrollScheduleRow, @NonNull TextView payrollScheduleValue, @NonNull TextView titleText, @NonNull TextView workweekStartDayLabel, @NonNull LinearLayout workweekStartDayRow, @NonNull TextView workweekStartDayValue) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.locationTrackingLabel = locationTrackingLabel;
    this.locationTrackingRow = locationTrackingRow;
    this.locationTrackingValue = locationTrackingValue;
    this.looksGoodButton = looksGoodButton;
    this.othersLabel = othersLabel;
    this.othersRow = othersRow;
    this.overtimePreferencesLabel = overtimePreferencesLabel;
    this.overtimePreferencesRow = overtimePreferencesRow;
    this.overtimePreferencesValue = overtimePreferencesValue;
    this.payrollScheduleLabel = payrollScheduleLabel;
    this.payrollScheduleRow = payrollScheduleRow;
    this.payrollScheduleValue = payrollScheduleValue;
    this.titleText = titleText;
    this.workweekStartDayLabel = workweekStartDayLabel;
    this.workweekStartDayRow = workweekStartDayRow;
    this.workweekStartDayValue = workweekStartDayValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigureYourAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching, so the root's layout
    // parameters from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigureYourAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is false here on purpose: with a parent given, the inflater still builds
    // layout parameters for the root from it, and the explicit addView then attaches before
    // binding.
    View root = inflater.inflate(R.layout.configure_your_account, parent, false);
    if (attachToParent) {
      // Attached before bind, so the returned binding's root is already in the parent's hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureYourAccountBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the exception after the block names the view that failed.
    int id;
    // Breaking out of this block is the only way to reach the throw; reaching the return means all
    // seventeen views were found.
    missingId: {
      id = R.id.closeButton;
      // Looks among the root's descendants only; the lookups run in alphabetical id order, and
      // that order decides which missing view is reported when several are absent.
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.locationTrackingLabel;
      TextView locationTrackingLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationTrackingLabel == null) {
        break missingId;
      }

      id = R.id.locationTrackingRow;
      LinearLayout locationTrackingRow = ViewBindings.findChildViewById(rootView, id);
      if (locationTrackingRow == null) {
        break missingId;
      }

      id = R.id.locationTrackingValue;
      TextView locationTrackingValue = ViewBindings.findChildViewById(rootView, id);
      if (locationTrackingValue == null) {
        break missingId;
      }

      id = R.id.looksGoodButton;
      AppCompatButton looksGoodButton = ViewBindings.findChildViewById(rootView, id);
      if (looksGoodButton == null) {
        break missingId;
      }

      id = R.id.othersLabel;
      TextView othersLabel = ViewBindings.findChildViewById(rootView, id);
      if (othersLabel == null) {
        break missingId;
      }

      id = R.id.othersRow;
      LinearLayout othersRow = ViewBindings.findChildViewById(rootView, id);
      if (othersRow == null) {
        break missingId;
      }

      id = R.id.overtimePreferencesLabel;
      TextView overtimePreferencesLabel = ViewBindings.findChildViewById(rootView, id);
      if (overtimePreferencesLabel == null) {
        break missingId;
      }

      id = R.id.overtimePreferencesRow;
      LinearLayout overtimePreferencesRow = ViewBindings.findChildViewById(rootView, id);
      if (overtimePreferencesRow == null) {
        break missingId;
      }

      id = R.id.overtimePreferencesValue;
      TextView overtimePreferencesValue = ViewBindings.findChildViewById(rootView, id);
      if (overtimePreferencesValue == null) {
        break missingId;
      }

      id = R.id.payrollScheduleLabel;
      TextView payrollScheduleLabel = ViewBindings.findChildViewById(rootView, id);
      if (payrollScheduleLabel == null) {
        break missingId;
      }

      id = R.id.payrollScheduleRow;
      LinearLayout payrollScheduleRow = ViewBindings.findChildViewById(rootView, id);
      if (payrollScheduleRow == null) {
        break missingId;
      }

      id = R.id.payrollScheduleValue;
      TextView payrollScheduleValue = ViewBindings.findChildViewById(rootView, id);
      if (payrollScheduleValue == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.workweekStartDayLabel;
      TextView workweekStartDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (workweekStartDayLabel == null) {
        break missingId;
      }

      id = R.id.workweekStartDayRow;
      LinearLayout workweekStartDayRow = ViewBindings.findChildViewById(rootView, id);
      if (workweekStartDayRow == null) {
        break missingId;
      }

      // Last lookup; once it passes, no break is possible and the return below runs.
      id = R.id.workweekStartDayValue;
      TextView workweekStartDayValue = ViewBindings.findChildViewById(rootView, id);
      if (workweekStartDayValue == null) {
        break missingId;
      }

      // Casting the root fixes the precondition that configure_your_account has a ConstraintLayout
      // at its top; another root type throws ClassCastException.
      return new ConfigureYourAccountBinding((ConstraintLayout) rootView, closeButton, locationTrackingLabel, locationTrackingRow, locationTrackingValue, looksGoodButton, othersLabel, othersRow, overtimePreferencesLabel, overtimePreferencesRow, overtimePreferencesValue, payrollScheduleLabel, payrollScheduleRow, payrollScheduleValue, titleText, workweekStartDayLabel, workweekStartDayRow, workweekStartDayValue);
    }
    // Converts the id into its package:type/entry name, so the message identifies the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the same exception type whichever view is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
