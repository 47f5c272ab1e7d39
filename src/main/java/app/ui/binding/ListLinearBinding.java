/*
 * Binds the list layout, a LinearLayout root holding one RecyclerView; inflate produces the tree
 * and bind finds the list by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ListLinearBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemsList;

  private ListLinearBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemsList) {
    this.rootView = rootView;
    this.itemsList = itemsList;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListLinearBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching, when requested, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(LayoutRes.list_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLinearBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed: a null lookup throws at once, naming
    // the linear_items_list id.
    int id = ResourceIds.linear_items_list;
    View itemsList = ViewBindings.findChildViewById(rootView, id);
    if (itemsList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both casts are explicit because the lookup is held as a plain View. A root that is not a
    // LinearLayout, or a list that is not a RecyclerView, throws ClassCastException.
    return new ListLinearBinding((LinearLayout) rootView, (RecyclerView) itemsList);
  }
}
