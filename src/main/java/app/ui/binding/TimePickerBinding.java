/*
 * Binds an existing RelativeLayout view tree that holds hour, minute and second NumberPicker
 * views, a separator layout and two divider views. No inflate methods are present, so callers must
 * inflate the layout themselves and pass its root to bind. bind looks up six children in order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;

import resources.R;

public final class TimePickerBinding {
  private final RelativeLayout rootView;

  public final NumberPicker hoursPicker;
  public final NumberPicker AMPM;

  public final NumberPicker minutesPicker;

  public final LinearLayout separatorLayout;

  public final NumberPicker secondsPicker;

  public final View startDivider;

  public final View endDivider;

  private TimePickerBinding(RelativeLayout rootView, NumberPicker hoursPicker,
      NumberPicker minutesPicker, LinearLayout separatorLayout,
      NumberPicker secondsPicker, View startDivider, View endDivider) {
    this.rootView = rootView;
    this.hoursPicker = hoursPicker;
    this.AMPM = hoursPicker;
    this.minutesPicker = minutesPicker;
    this.separatorLayout = separatorLayout;
    this.secondsPicker = secondsPicker;
    this.startDivider = startDivider;
    this.endDivider = endDivider;
  }

  // The overtime screens read the hour picker under this name.
  public NumberPicker getHourPicker() { return hoursPicker; }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TimePickerBinding bind(View rootView) {
    int id;
    missingId: {
      // id holds the id of the current lookup, so a break names the missing view. If hoursPicker
      // and minutesPicker resolve but separatorLayout does not, the message reports
      // separatorLayout.
      id = R.id.hoursPicker;
      NumberPicker hoursPicker = ViewBindings.findChildViewById(rootView, id);
      if (hoursPicker == null) {
        break missingId;
      }

      id = R.id.minutesPicker;
      NumberPicker minutesPicker = ViewBindings.findChildViewById(rootView, id);
      if (minutesPicker == null) {
        break missingId;
      }

      id = R.id.separatorLayout;
      LinearLayout separatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (separatorLayout == null) {
        break missingId;
      }

      id = R.id.secondsPicker;
      NumberPicker secondsPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondsPicker == null) {
        break missingId;
      }

      id = R.id.startDivider;
      View startDivider = ViewBindings.findChildViewById(rootView, id);
      if (startDivider == null) {
        break missingId;
      }

      id = R.id.endDivider;
      View endDivider = ViewBindings.findChildViewById(rootView, id);
      if (endDivider == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws a ClassCastException.
      return new TimePickerBinding((RelativeLayout) rootView, hoursPicker, minutesPicker,
          separatorLayout, secondsPicker, startDivider, endDivider);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
