/*
 * Binds job_site_radius_row, a row made of an icon and a value label. JobSiteFormBinding reaches
 * it through its included radiusRow view, and other callers can inflate it directly. In both cases
 * bind checks imgIcon first, then txtValue.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout job_site_radius_row, with the views its callers read. */
public final class JobSiteRadiusRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  /**
   * The binding does not change the text; whatever the layout declares is shown until a caller
   * sets it.
   */
  @NonNull
  public final TextView txtValue;

  private JobSiteRadiusRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgIcon, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSiteRadiusRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSiteRadiusRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params during inflation. A null parent with attachToParent
    // set to true fails at addView.
    View root = inflater.inflate(R.layout.job_site_radius_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSiteRadiusRowBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a lookup leave early; reaching the code after the block means some required
    // child was null.
    missingId: {
      id = R.id.imgIcon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // Reached only when both children are non-null, so the holder never carries a missing view.
      return new JobSiteRadiusRowBinding((ConstraintLayout) rootView, imgIcon, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
