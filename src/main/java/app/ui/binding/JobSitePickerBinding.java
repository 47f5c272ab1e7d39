/*
 * Wraps the job_site_picker layout, whose only looked-up child is a NumberPicker from the shawnlin
 * library. It is used either on its own through inflate or nested, when JobSiteFormBinding passes
 * its included pickerLayout view to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.shawnlin.numberpicker.NumberPicker;
import tech.branozo.atto.R;

/** View binding for the layout job_site_picker, with the views its callers read. */
public final class JobSitePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nothing in this binding sets the picker's range or values.
   */
  @NonNull
  public final NumberPicker daysPicker;

  private JobSitePickerBinding(@NonNull ConstraintLayout rootView, @NonNull NumberPicker daysPicker) {
    this.rootView = rootView;
    this.daysPicker = daysPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSitePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSitePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately below, so bind always receives the bare inflated root.
    View root = inflater.inflate(R.layout.job_site_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSitePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.daysPicker;
      NumberPicker daysPicker = ViewBindings.findChildViewById(rootView, id);
      if (daysPicker == null) {
        break missingId;
      }

      // When nested, the include's root must itself be a ConstraintLayout or this cast throws,
      // even though the parent binding found it by id.
      return new JobSitePickerBinding((ConstraintLayout) rootView, daysPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
