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

/** View binding for the layout time_card_approval_status, with the views its callers read. */
public final class TimeCardApprovalStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton approveButton;

  @NonNull
  public final TextView approvedDescText;

  @NonNull
  public final LinearLayout approvedStatusContainer;

  @NonNull
  public final TextView approvedTitleText;

  @NonNull
  public final LinearLayout pendingStatusContainer;

  @NonNull
  public final TextView pendingStatusText;

  @NonNull
  public final TextView pendingTitleText;

  @NonNull
  public final AppCompatButton reopenButton;

  private TimeCardApprovalStatusBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton approveButton, @NonNull TextView approvedDescText, @NonNull LinearLayout approvedStatusContainer, @NonNull TextView approvedTitleText, @NonNull LinearLayout pendingStatusContainer, @NonNull TextView pendingStatusText, @NonNull TextView pendingTitleText, @NonNull AppCompatButton reopenButton) {
    this.rootView = rootView;
    this.approveButton = approveButton;
    this.approvedDescText = approvedDescText;
    this.approvedStatusContainer = approvedStatusContainer;
    this.approvedTitleText = approvedTitleText;
    this.pendingStatusContainer = pendingStatusContainer;
    this.pendingStatusText = pendingStatusText;
    this.pendingTitleText = pendingTitleText;
    this.reopenButton = reopenButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardApprovalStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardApprovalStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_card_approval_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCardApprovalStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.approveButton;
      AppCompatButton approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.approvedDescText;
      TextView approvedDescText = ViewBindings.findChildViewById(rootView, id);
      if (approvedDescText == null) {
        break missingId;
      }

      id = R.id.approvedStatusContainer;
      LinearLayout approvedStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (approvedStatusContainer == null) {
        break missingId;
      }

      id = R.id.approvedTitleText;
      TextView approvedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (approvedTitleText == null) {
        break missingId;
      }

      id = R.id.pendingStatusContainer;
      LinearLayout pendingStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (pendingStatusContainer == null) {
        break missingId;
      }

      id = R.id.pendingStatusText;
      TextView pendingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (pendingStatusText == null) {
        break missingId;
      }

      id = R.id.pendingTitleText;
      TextView pendingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pendingTitleText == null) {
        break missingId;
      }

      id = R.id.reopenButton;
      AppCompatButton reopenButton = ViewBindings.findChildViewById(rootView, id);
      if (reopenButton == null) {
        break missingId;
      }

      return new TimeCardApprovalStatusBinding((ConstraintLayout) rootView, approveButton, approvedDescText, approvedStatusContainer, approvedTitleText, pendingStatusContainer, pendingStatusText, pendingTitleText, reopenButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
