/*
 * Holds the primary and secondary text views of an inflated two_label_binding2 layout so callers
 * set them through fields. Both inflate methods inflate the layout unattached, add it to the
 * parent only on request, and pass the root to bind. bind finds both children by id and either
 * builds the binding or throws naming the one it could not find.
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

/** View binding for the layout two_label_binding2, with the views its callers read. */
public final class TwoLabelBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private TwoLabelBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLabelBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied, since there is no
    // container to build parameters for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoLabelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and then calling addView keeps the parent's layout parameters while
    // leaving attaching to the caller.
    View root = inflater.inflate(R.layout.two_label_binding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoLabelBinding2 bind(@NonNull View rootView) {
    int id;
    // primaryText is looked up first. If both views are missing, the message names only
    // primaryText, because the block is left at the first failure.
    missingId: {
      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails with ClassCastException at this cast.
      return new TwoLabelBinding2((ConstraintLayout) rootView, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
