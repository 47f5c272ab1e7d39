/*
 * Holds typed references to every view of activity_job_code, so callers skip findViewById. Both
 * inflate overloads funnel into bind, which looks up each required view, wraps the included footer
 * and headerInfo layouts in their own bindings, and builds the instance only when all are found. A
 * missing view ends the lookup at the first gap and throws with that view's resource name. Fields
 * are final, so a binding stays tied to one inflated tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.JobCodeFooterBinding;
import app.ui.binding.JobCodeHeaderBinding;
import tech.branozo.atto.R;

/** View binding for the layout activity_job_code, with the views its callers read. */
public final class ActivityJobCodeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the root is read as a ConstraintLayout without a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatEditText edtAddNewJob;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final AppCompatImageView filterIcon;

  /**
   * Sub-binding of the included footer layout; its own bind ran on the footer root, so its views
   * are reached as fields of footer.
   */
  @NonNull
  public final JobCodeFooterBinding footer;

  @NonNull
  public final JobCodeHeaderBinding headerInfo;

  @NonNull
  public final AppCompatImageView imgAddJobCode;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatEditText noteInput;

  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtAddJob;

  @NonNull
  public final TextView txtAddJobCode;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityJobCodeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout content, @NonNull AppCompatEditText edtAddNewJob, @NonNull TextView emptyText, @NonNull AppCompatImageView filterIcon, @NonNull JobCodeFooterBinding footer, @NonNull JobCodeHeaderBinding headerInfo, @NonNull AppCompatImageView imgAddJobCode, @NonNull RecyclerView list, @NonNull AppCompatEditText noteInput, @NonNull View overlay, @NonNull ProgressBar progressBar, @NonNull LinearLayout rootLayout, @NonNull View spacer, @NonNull TextView titleText, @NonNull TextView txtAddJob, @NonNull TextView txtAddJobCode) {
    this.rootView = rootView;
    this.content = content;
    this.edtAddNewJob = edtAddNewJob;
    this.emptyText = emptyText;
    this.filterIcon = filterIcon;
    this.footer = footer;
    this.headerInfo = headerInfo;
    this.imgAddJobCode = imgAddJobCode;
    this.list = list;
    this.noteInput = noteInput;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.spacer = spacer;
    this.titleText = titleText;
    this.txtAddJob = txtAddJob;
    this.txtAddJobCode = txtAddJobCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false even when attaching: the parent still supplies layout
    // parameters for the root, and addView below does the attaching before bind runs.
    View root = inflater.inflate(R.layout.activity_job_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobCodeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names exactly the view that was not found.
    int id;
    // Labeled block: any break skips the constructor and falls through to the exception, and since
    // lookups run in order, the first missing view is the one reported.
    missingId: {
      id = R.id.content;
      // findChildViewById searches the root's descendants, not the root itself; a null means this
      // id is absent below the root.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edtAddNewJob;
      AppCompatEditText edtAddNewJob = ViewBindings.findChildViewById(rootView, id);
      if (edtAddNewJob == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      AppCompatImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // Wrapped only after the footer view is found, so JobCodeFooterBinding.bind always receives
      // a non-null view.
      JobCodeFooterBinding footer = JobCodeFooterBinding.bind(footerView);

      id = R.id.headerInfo;
      View headerInfoView = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoView == null) {
        break missingId;
      }
      // Same pattern as the footer: the header view is found first, then wrapped in
      // JobCodeHeaderBinding.
      JobCodeHeaderBinding headerInfo = JobCodeHeaderBinding.bind(headerInfoView);

      id = R.id.imgAddJobCode;
      AppCompatImageView imgAddJobCode = ViewBindings.findChildViewById(rootView, id);
      if (imgAddJobCode == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.noteInput;
      AppCompatEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtAddJob;
      TextView txtAddJob = ViewBindings.findChildViewById(rootView, id);
      if (txtAddJob == null) {
        break missingId;
      }

      id = R.id.txtAddJobCode;
      TextView txtAddJobCode = ViewBindings.findChildViewById(rootView, id);
      if (txtAddJobCode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityJobCodeBinding((ConstraintLayout) rootView, content, edtAddNewJob, emptyText, filterIcon, footer, headerInfo, imgAddJobCode, list, noteInput, overlay, progressBar, rootLayout, spacer, titleText, txtAddJob, txtAddJobCode);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
