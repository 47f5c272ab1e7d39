/*
 * Binds a LinearLayout that holds a RecyclerView and a TextView named emptyText. inflate inflates
 * the layout and delegates to bind. bind requires both children and names the first absent one in
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerEmptyBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  private RecyclerEmptyBinding(LinearLayout rootView, RecyclerView recyclerView, TextView emptyText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added with addView after inflation, so parent must
   * then be non-null. The one-argument overload always passes null and false.
   */
  public static RecyclerEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.recyclerEmpty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerEmptyBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The list is looked up before the text, so if both are absent the error names the
      // RecyclerView's id.
      id = ResourceIds.listRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.listEmptyText;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new RecyclerEmptyBinding((LinearLayout) rootView, recyclerView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
