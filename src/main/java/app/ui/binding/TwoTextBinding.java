/*
 * Binds a ConstraintLayout holding two texts. inflate builds it from LayoutRes.twoText and passes
 * it to bind. bind returns the binding only when both texts are found, and otherwise throws,
 * naming the first missing id. getTitle and getSubtitle return the same two views under other
 * names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class TwoTextBinding {
  private final ConstraintLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  private TwoTextBinding(ConstraintLayout rootView, TextView firstText, TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns secondText, the view found by secondTextId; getTitle below returns firstText.
   */
  public TextView getSubtitle() {
    return secondText;
  }

  public TextView getTitle() {
    return firstText;
  }

  public static TwoTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutRes.twoText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoTextBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // firstTextId and secondTextId are also used by AvatarRowBinding; the search is limited to
    // this root's descendants, and the first absent text decides the reported id.
    missingId: {
      id = ResourceIds.firstTextId;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.secondTextId;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new TwoTextBinding((ConstraintLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
