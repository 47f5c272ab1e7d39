/*
 * Binds the inflated view_shift_template_hours layout to typed fields. inflate builds the view
 * tree from the layout resource and hands its root to bind, which looks up each required child by
 * id. Only when all five children are found does bind construct the binding around the root, cast
 * to ConstraintLayout. A missing child ends bind with a NullPointerException naming that id's
 * resource name. The fields are final and set once in the private constructor, so instances come
 * only from inflate or bind.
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

/** View binding for the layout view_shift_template_hours, with the views its callers read. */
public final class ViewShiftTemplateHoursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addShiftHoursButton;

  @NonNull
  public final LinearLayout addShiftHoursData;

  @NonNull
  public final TextView shiftEndTime;

  @NonNull
  public final TextView shiftHoursTitle;

  @NonNull
  public final TextView shiftStartTime;

  private ViewShiftTemplateHoursBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton addShiftHoursButton, @NonNull LinearLayout addShiftHoursData, @NonNull TextView shiftEndTime, @NonNull TextView shiftHoursTitle, @NonNull TextView shiftStartTime) {
    this.rootView = rootView;
    this.addShiftHoursButton = addShiftHoursButton;
    this.addShiftHoursData = addShiftHoursData;
    this.shiftEndTime = shiftEndTime;
    this.shiftHoursTitle = shiftHoursTitle;
    this.shiftStartTime = shiftStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShiftTemplateHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShiftTemplateHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params; attaching is
    // done below with addView, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_shift_template_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShiftTemplateHoursBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still names the child that was not found;
    // the labeled block gives every failed lookup one shared error path.
    int id;
    missingId: {
      id = R.id.addShiftHoursButton;
      AppCompatButton addShiftHoursButton = ViewBindings.findChildViewById(rootView, id);
      if (addShiftHoursButton == null) {
        break missingId;
      }

      id = R.id.addShiftHoursData;
      LinearLayout addShiftHoursData = ViewBindings.findChildViewById(rootView, id);
      if (addShiftHoursData == null) {
        break missingId;
      }

      id = R.id.shiftEndTime;
      TextView shiftEndTime = ViewBindings.findChildViewById(rootView, id);
      if (shiftEndTime == null) {
        break missingId;
      }

      id = R.id.shiftHoursTitle;
      TextView shiftHoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (shiftHoursTitle == null) {
        break missingId;
      }

      id = R.id.shiftStartTime;
      TextView shiftStartTime = ViewBindings.findChildViewById(rootView, id);
      if (shiftStartTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewShiftTemplateHoursBinding((ConstraintLayout) rootView, addShiftHoursButton, addShiftHoursData, shiftEndTime, shiftHoursTitle, shiftStartTime);
    }
    // Example: if shiftEndTime is absent, id is still R.id.shiftEndTime, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
