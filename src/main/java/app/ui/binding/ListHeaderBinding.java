/*
 * Binds a LinearLayout holding a header text and a RecyclerView. inflate builds it from
 * LayoutRes.listHeader and passes it to bind. bind returns the binding only if both children exist
 * under the root, and otherwise throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ListHeaderBinding {
  private final LinearLayout rootView;

  public final TextView headerText;

  /**
   * Found by headerListId; any adapter or layout manager must be set by the caller, since bind
   * only looks the view up.
   */
  public final RecyclerView listView;

  private ListHeaderBinding(LinearLayout rootView, TextView headerText, RecyclerView listView) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.listView = listView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; a true attachToParent then adds it to parent, which must not be
    // null.
    View root = inflater.inflate(LayoutRes.listHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListHeaderBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The header text is checked before the list, so a root lacking both reports headerTitleId.
    missingId: {
      id = ResourceIds.headerTitleId;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ResourceIds.headerListId;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ListHeaderBinding((LinearLayout) rootView, headerText, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
