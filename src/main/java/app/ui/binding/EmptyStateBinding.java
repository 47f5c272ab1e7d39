/*
 * Binds the empty_state layout: an error divider view and a nested row bound through
 * RoundingRowBinding. bind finds errorDivider, then the roundingBinding view, and hands that view
 * to RoundingRowBinding.bind before building this binding. A missing child at this level throws a
 * NullPointerException naming its ID. Whatever RoundingRowBinding.bind throws passes through
 * unchanged, since nothing here catches it.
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
import tech.branozo.atto.R;

/** View binding for the layout empty_state, with the views its callers read. */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View errorDivider;

  @NonNull
  public final RoundingRowBinding roundingBinding;

  private EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull View errorDivider, @NonNull RoundingRowBinding roundingBinding) {
    this.rootView = rootView;
    this.errorDivider = errorDivider;
    this.roundingBinding = roundingBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorDivider;
      View errorDivider = ViewBindings.findChildViewById(rootView, id);
      if (errorDivider == null) {
        break missingId;
      }

      id = R.id.roundingBinding;
      // Looked up as a plain View; its type and children are left for RoundingRowBinding.bind to
      // check.
      View roundingBindingView = ViewBindings.findChildViewById(rootView, id);
      if (roundingBindingView == null) {
        break missingId;
      }
      RoundingRowBinding roundingBinding = RoundingRowBinding.bind(roundingBindingView);

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new EmptyStateBinding((ConstraintLayout) rootView, errorDivider, roundingBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
