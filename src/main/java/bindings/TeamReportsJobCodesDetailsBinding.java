package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout team_reports_job_codes_details, with the views its callers read. */
public final class TeamReportsJobCodesDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView jobCodesRecyclerView;

  @NonNull
  public final AppCompatButton searchButton;

  @NonNull
  public final TextView titleTextView;

  private TeamReportsJobCodesDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView jobCodesRecyclerView, @NonNull AppCompatButton searchButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.jobCodesRecyclerView = jobCodesRecyclerView;
    this.searchButton = searchButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamReportsJobCodesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamReportsJobCodesDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_reports_job_codes_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamReportsJobCodesDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jobCodesRecyclerView;
      RecyclerView jobCodesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jobCodesRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new TeamReportsJobCodesDetailsBinding((ConstraintLayout) rootView, jobCodesRecyclerView, searchButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
