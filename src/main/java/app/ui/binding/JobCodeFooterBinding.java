/*
 * Wraps a job_code_footer view tree and keeps direct references to its switch and its label, so
 * callers avoid repeated lookups. Both inflate paths end in bind. bind finds each required child
 * by id and builds the final holder, or throws with the name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout job_code_footer, with the views its callers read. */
public final class JobCodeFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchRequireJob;

  @NonNull
  public final TextView txtRequireJob;

  private JobCodeFooterBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat switchRequireJob, @NonNull TextView txtRequireJob) {
    this.rootView = rootView;
    this.switchRequireJob = switchRequireJob;
    this.txtRequireJob = txtRequireJob;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCodeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCodeFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent still
    // supplies its layout params. Attaching happens below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.job_code_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCodeFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the message names the view that
    // was missing. For example, if the switch is found but the label is absent, the message ends
    // in id/txtRequireJob.
    missingId: {
      id = R.id.switchRequireJob;
      SwitchCompat switchRequireJob = ViewBindings.findChildViewById(rootView, id);
      if (switchRequireJob == null) {
        break missingId;
      }

      id = R.id.txtRequireJob;
      TextView txtRequireJob = ViewBindings.findChildViewById(rootView, id);
      if (txtRequireJob == null) {
        break missingId;
      }

      return new JobCodeFooterBinding((ConstraintLayout) rootView, switchRequireJob, txtRequireJob);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
