/*
 * Holds typed references to the card layout's root ConstraintLayout and four of its child views.
 * Callers either call inflate, which always hands the new root to bind, or call bind on a view
 * they inflated themselves. bind looks up each child by ID in a fixed order and builds the binding
 * only when all four are found. A missing child stops the lookups and throws a
 * NullPointerException naming that ID, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout card, with the views its callers read. */
public final class CardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView explore;

  @NonNull
  public final AppCompatImageView imgManual;

  @NonNull
  public final TextView label;

  private CardBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine, @NonNull TextView explore, @NonNull AppCompatImageView imgManual, @NonNull TextView label) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.explore = explore;
    this.imgManual = imgManual;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same root instance as getRoot, so both names reach one view.
   */
  public ConstraintLayout getShiftDetailsLoadingView() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so that the root itself comes back rather than the
    // parent, while a non-null parent still supplies layout params. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress, so after a break it names the first missing
    // child; for example, if bottomLine is found and explore is absent, the message names explore.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.explore;
      TextView explore = ViewBindings.findChildViewById(rootView, id);
      if (explore == null) {
        break missingId;
      }

      id = R.id.imgManual;
      AppCompatImageView imgManual = ViewBindings.findChildViewById(rootView, id);
      if (imgManual == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even though every
      // child was found.
      return new CardBinding((ConstraintLayout) rootView, bottomLine, explore, imgManual, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
