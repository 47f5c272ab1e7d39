/*
 * Holds the title and message text views of an inflated notifications_empty_state layout so
 * callers set them through fields. Both inflate methods inflate the layout unattached, add it to
 * the parent only on request, and hand the root to bind. bind finds both children by id and either
 * builds the binding or throws naming the one it could not find.
 */
package bindings;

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

/** View binding for the layout notifications_empty_state, with the views its callers read. */
public final class NotificationsEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyMessageTextView;

  @NonNull
  public final TextView emptyTitleTextView;

  private NotificationsEmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyMessageTextView, @NonNull TextView emptyTitleTextView) {
    this.rootView = rootView;
    this.emptyMessageTextView = emptyMessageTextView;
    this.emptyTitleTextView = emptyTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and calling addView below keeps the parent's layout parameters while
    // attaching stays the caller's choice.
    View root = inflater.inflate(R.layout.notifications_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // The message view is looked up before the title. If both are missing, only
    // emptyMessageTextView is named, because the block is left at the first failure.
    missingId: {
      id = R.id.emptyMessageTextView;
      TextView emptyMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageTextView == null) {
        break missingId;
      }

      id = R.id.emptyTitleTextView;
      TextView emptyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException.
      return new NotificationsEmptyStateBinding((ConstraintLayout) rootView, emptyMessageTextView, emptyTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
