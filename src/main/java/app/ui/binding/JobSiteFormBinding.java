/*
 * Binds job_site_form, a layout holding a plain row and two included sub-layouts, each wrapped in
 * its own binding. bind finds the include roots by id and hands them to JobSitePickerBinding.bind
 * and JobSiteRadiusRowBinding.bind. The result therefore exposes nested holders rather than the
 * inner views themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout job_site_form, with the views its callers read. */
public final class JobSiteFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout extraRow;

  @NonNull
  public final JobSitePickerBinding pickerLayout;

  @NonNull
  public final JobSiteRadiusRowBinding radiusRow;

  private JobSiteFormBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout extraRow, @NonNull JobSitePickerBinding pickerLayout, @NonNull JobSiteRadiusRowBinding radiusRow) {
    this.rootView = rootView;
    this.extraRow = extraRow;
    this.pickerLayout = pickerLayout;
    this.radiusRow = radiusRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSiteFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSiteFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_site_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSiteFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.extraRow;
      LinearLayout extraRow = ViewBindings.findChildViewById(rootView, id);
      if (extraRow == null) {
        break missingId;
      }

      // The include is found as a plain View because only its id is known here; its own children
      // are resolved by the nested bind.
      id = R.id.pickerLayout;
      View pickerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayoutView == null) {
        break missingId;
      }
      // If a child inside the picker is missing, the nested bind throws with that child's name
      // before radiusRow is ever looked up. Such failures never reach the missingId exit below.
      JobSitePickerBinding pickerLayout = JobSitePickerBinding.bind(pickerLayoutView);

      id = R.id.radiusRow;
      View radiusRowView = ViewBindings.findChildViewById(rootView, id);
      if (radiusRowView == null) {
        break missingId;
      }
      JobSiteRadiusRowBinding radiusRow = JobSiteRadiusRowBinding.bind(radiusRowView);

      return new JobSiteFormBinding((ConstraintLayout) rootView, extraRow, pickerLayout, radiusRow);
    }
    // Only ids searched in this method end up here: extraRow, pickerLayout or radiusRow, whichever
    // was the first not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
