/*
 * Gathers the seven views of the job_code_header layout into one holder: a back image, edit and
 * title labels, and a trial-expired block with its text and two buttons. Callers either inflate
 * the layout or pass an existing root to bind, and both paths run the same ordered lookup. The
 * fields are final, so a binding reflects the tree only as it stood when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout job_code_header, with the views its callers read. */
public final class JobCodeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTrialExpired;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnTrialInfo;

  @NonNull
  public final AppCompatButton btnUpgrade;

  @NonNull
  public final LinearLayout layoutTrialExpired;

  /**
   * Reachable only through bind, which passes only views it found, so the NonNull fields never
   * hold null.
   */
  private JobCodeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtEdit, @NonNull TextView txtTitle, @NonNull TextView txtTrialExpired, @NonNull AppCompatImageView btnBack, @NonNull AppCompatButton btnTrialInfo, @NonNull AppCompatButton btnUpgrade, @NonNull LinearLayout layoutTrialExpired) {
    this.rootView = rootView;
    this.txtEdit = txtEdit;
    this.txtTitle = txtTitle;
    this.txtTrialExpired = txtTrialExpired;
    this.btnBack = btnBack;
    this.btnTrialInfo = btnTrialInfo;
    this.btnUpgrade = btnUpgrade;
    this.layoutTrialExpired = layoutTrialExpired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCodeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCodeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached, so bind works on it the same way whether or not addView
    // follows. Attaching with a null parent fails, so attachToParent requires a parent.
    View root = inflater.inflate(R.layout.job_code_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCodeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. If txtEdit and txtTitle are
    // present but txtTrialExpired is absent, id still holds R.id.txtTrialExpired when the block
    // exits, and that name goes into the exception.
    missingId: {
      id = R.id.txtEdit;
      TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTrialExpired;
      TextView txtTrialExpired = ViewBindings.findChildViewById(rootView, id);
      if (txtTrialExpired == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnTrialInfo;
      AppCompatButton btnTrialInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnTrialInfo == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      AppCompatButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.layoutTrialExpired;
      LinearLayout layoutTrialExpired = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrialExpired == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. If bind is given a root of
      // another type, this line throws ClassCastException, and only after every child lookup has
      // succeeded.
      return new JobCodeHeaderBinding((ConstraintLayout) rootView, txtEdit, txtTitle, txtTrialExpired, btnBack, btnTrialInfo, btnUpgrade, layoutTrialExpired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
