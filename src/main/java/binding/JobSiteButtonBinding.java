/*
 * Holds the job-site data container, the label and the selectJobSiteButton of an inflated
 * job_site_button layout, so callers reach them through fields. Both inflate methods inflate the
 * layout unattached, add it to the parent only when asked, and pass the root to bind. bind finds
 * the three children by id and either builds the binding or throws naming the first one absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;
import tech.branozo.atto.ui.components.TextIconButtonView;

/** View binding for the layout job_site_button, with the views its callers read. */
public final class JobSiteButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout jobSiteDataContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextIconButtonView selectJobSiteButton;

  private JobSiteButtonBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout jobSiteDataContainer, @NonNull TextView label, @NonNull TextIconButtonView selectJobSiteButton) {
    this.rootView = rootView;
    this.jobSiteDataContainer = jobSiteDataContainer;
    this.label = label;
    this.selectJobSiteButton = selectJobSiteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSiteButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to apply to and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSiteButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, and addView below attaches only when the caller
    // asks.
    View root = inflater.inflate(R.layout.job_site_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSiteButtonBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go jobSiteDataContainer, label, selectJobSiteButton, and the first failure
    // leaves the block with id still set. If label and the button are both missing, only label is
    // named.
    missingId: {
      id = R.id.jobSiteDataContainer;
      LinearLayout jobSiteDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobSiteDataContainer == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.selectJobSiteButton;
      // The view with this id must be a TextIconButtonView, or the assignment's cast throws
      // ClassCastException instead of reaching the missing-view message.
      TextIconButtonView selectJobSiteButton = ViewBindings.findChildViewById(rootView, id);
      if (selectJobSiteButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new JobSiteButtonBinding((ConstraintLayout) rootView, jobSiteDataContainer, label, selectJobSiteButton);
    }
    // getResourceName returns package:id/entry, so the message ends in, for example, id/label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
