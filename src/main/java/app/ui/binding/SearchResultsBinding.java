/*
 * Binds the search results layout, a LinearLayout root holding a list and an empty-state text, to
 * typed fields. inflate builds the tree and bind checks both IDs, throwing a NullPointerException
 * naming the first one missing.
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

public final class SearchResultsBinding {
  private final LinearLayout rootView;

  public final TextView emptyText;

  public final RecyclerView list;

  private SearchResultsBinding(LinearLayout rootView, RecyclerView list,
      TextView emptyText) {
    this.rootView = rootView;
    this.list = list;
    this.emptyText = emptyText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchResultsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchResultsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params while
    // returning the layout's own root.
    View root = inflater.inflate(LayoutRes.search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchResultsBinding bind(View rootView) {
    int id;
    // Here every failed check breaks out of the block, so reaching the return means both views
    // were found, and id names whichever check failed.
    missingId: {
      id = ResourceIds.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SearchResultsBinding((LinearLayout) rootView, list, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
