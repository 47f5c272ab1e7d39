/*
 * Wraps the rounding_row layout so callers reach its label and value text views through fields
 * instead of their own lookups. Both inflate methods inflate the layout unattached, add it to the
 * parent only when asked, and pass the root to bind. bind finds each child by id and either builds
 * the binding or throws naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout rounding_row, with the views its callers read. */
public final class RoundingRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView roundingLabel;

  @NonNull
  public final TextView roundingValue;

  private RoundingRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView roundingLabel, @NonNull TextView roundingValue) {
    this.rootView = rootView;
    this.roundingLabel = roundingLabel;
    this.roundingValue = roundingValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for, so the
    // root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView below still lets the parent supply layout parameters,
    // while the caller decides whether to attach.
    View root = inflater.inflate(R.layout.rounding_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundingRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the id it looked
    // for, so the message below names that view. For example, a missing roundingValue gives a
    // message ending in id/roundingValue.
    missingId: {
      id = R.id.roundingLabel;
      TextView roundingLabel = ViewBindings.findChildViewById(rootView, id);
      if (roundingLabel == null) {
        break missingId;
      }

      id = R.id.roundingValue;
      TextView roundingValue = ViewBindings.findChildViewById(rootView, id);
      if (roundingValue == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view message.
      return new RoundingRowBinding((ConstraintLayout) rootView, roundingLabel, roundingValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
