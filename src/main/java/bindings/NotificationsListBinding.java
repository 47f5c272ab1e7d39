/*
 * Binds the notifications_list layout: inflate builds the view tree and passes its root to bind,
 * which finds each required child by id and stores it in a final field. The included empty-state
 * layout gets its own nested binding. The first missing child ends bind with a
 * NullPointerException that names its id, so a half-filled binding is never returned.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout notifications_list, with the views its callers read. */
public final class NotificationsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView earlierNotificationsRecyclerView;

  @NonNull
  public final TextView earlierTextView;

  /**
   * This is a nested binding rather than a View; bind finds the include's root under emptyState
   * and passes it to NotificationsEmptyStateBinding.bind.
   */
  @NonNull
  public final NotificationsEmptyStateBinding emptyState;

  @NonNull
  public final RecyclerView newNotificationsRecyclerView;

  @NonNull
  public final TextView newTextView;

  @NonNull
  public final LinearLayout transparentView;

  private NotificationsListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView earlierNotificationsRecyclerView, @NonNull TextView earlierTextView, @NonNull NotificationsEmptyStateBinding emptyState, @NonNull RecyclerView newNotificationsRecyclerView, @NonNull TextView newTextView, @NonNull LinearLayout transparentView) {
    this.rootView = rootView;
    this.earlierNotificationsRecyclerView = earlierNotificationsRecyclerView;
    this.earlierTextView = earlierTextView;
    this.emptyState = emptyState;
    this.newNotificationsRecyclerView = newNotificationsRecyclerView;
    this.newTextView = newTextView;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false makes the call return the layout's own root rather than the parent,
    // which bind needs. The root is added by hand afterwards, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.notifications_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsListBinding bind(@NonNull View rootView) {
    // Each step sets this before its lookup, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.earlierNotificationsRecyclerView;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns the first match in child order. It returns null when the root is not a
      // ViewGroup.
      RecyclerView earlierNotificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (earlierNotificationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.earlierTextView;
      TextView earlierTextView = ViewBindings.findChildViewById(rootView, id);
      if (earlierTextView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // The nested bind runs only once the include's root exists.
      NotificationsEmptyStateBinding emptyState = NotificationsEmptyStateBinding.bind(emptyStateView);

      id = R.id.newNotificationsRecyclerView;
      RecyclerView newNotificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newNotificationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.newTextView;
      TextView newTextView = ViewBindings.findChildViewById(rootView, id);
      if (newTextView == null) {
        break missingId;
      }

      id = R.id.transparentView;
      LinearLayout transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new NotificationsListBinding((ConstraintLayout) rootView, earlierNotificationsRecyclerView, earlierTextView, emptyState, newNotificationsRecyclerView, newTextView, transparentView);
    }
    // Reached only through a break: with newTextView absent, id still holds R.id.newTextView, and
    // the message ends with that id's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
