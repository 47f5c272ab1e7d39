/*
 * Holds the close icon, title and txtEdit text views of an inflated time_off_header layout so
 * callers reach them through fields. Both inflate methods inflate the layout unattached, add it to
 * the parent only when asked, and hand the root to bind. bind finds the three children by id and
 * either builds the binding or throws naming the first one absent.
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

/** View binding for the layout time_off_header, with the views its callers read. */
public final class TimeOffHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtEdit;

  private TimeOffHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull TextView title, @NonNull TextView txtEdit) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.title = title;
    this.txtEdit = txtEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeOffHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no container to apply to and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeOffHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, and addView below attaches only on request.
    View root = inflater.inflate(R.layout.time_off_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeOffHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go closeButton, title, txtEdit, and the first failure breaks out with id still set.
    // If title and txtEdit are both missing, the message names only title.
    missingId: {
      id = R.id.closeButton;
      // A view with this id that is not an AppCompatImageView fails with ClassCastException on
      // this assignment, not with the missing-view message.
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtEdit;
      TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new TimeOffHeaderBinding((ConstraintLayout) rootView, closeButton, title, txtEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
