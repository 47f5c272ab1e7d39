/*
 * Holds the views of job_site_panel: a back image, title and edit labels, and a trialBanner
 * container with its message text and two buttons. Both inflate variants pass the new root to
 * bind. bind finds each child in a fixed order and either returns a complete holder or throws.
 * Several of these ids also appear in JobCodeHeaderBinding, but that is a separate layout, and
 * here the banner container is looked up as trialBanner.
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

/** View binding for the layout job_site_panel, with the views its callers read. */
public final class JobSitePanelBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a descendant of this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnTrialInfo;

  @NonNull
  public final AppCompatButton btnUpgrade;

  @NonNull
  public final LinearLayout trialBanner;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTrialExpired;

  private JobSitePanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnBack, @NonNull AppCompatButton btnTrialInfo, @NonNull AppCompatButton btnUpgrade, @NonNull LinearLayout trialBanner, @NonNull TextView txtEdit, @NonNull TextView txtTitle, @NonNull TextView txtTrialExpired) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTrialInfo = btnTrialInfo;
    this.btnUpgrade = btnUpgrade;
    this.trialBanner = trialBanner;
    this.txtEdit = txtEdit;
    this.txtTitle = txtTitle;
    this.txtTrialExpired = txtTrialExpired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSitePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no container to turn them
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSitePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_site_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSitePanelBinding bind(@NonNull View rootView) {
    int id;
    // All seven lookups share one id variable. On the first null, control leaves the labelled
    // block with id pointing at that view. For example, a tree lacking only txtTitle reports
    // id/txtTitle even though the earlier views were found.
    missingId: {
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

      id = R.id.trialBanner;
      LinearLayout trialBanner = ViewBindings.findChildViewById(rootView, id);
      if (trialBanner == null) {
        break missingId;
      }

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

      return new JobSitePanelBinding((ConstraintLayout) rootView, btnBack, btnTrialInfo, btnUpgrade, trialBanner, txtEdit, txtTitle, txtTrialExpired);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view in readable text instead of as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
