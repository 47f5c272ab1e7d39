/*
 * Binds a layout whose only named child is a RecyclerView under a ConstraintLayout root. inflate
 * builds it from its layout resource and hands the root to bind, which finds the list by ID and
 * either returns the binding or throws naming the list's ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding2 {
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  private final ConstraintLayout rootLayout;

  private RecyclerListBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemList) {
    this.rootLayout = rootView;
    this.itemList = itemList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static RecyclerListBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.recyclerList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding2 bind(@NonNull View rootView) {
    // A missing child view jumps to the error below.
    int id;
    missingId: {
      // The single lookup; when it fails, id already holds recyclerItemList for the error below.
      id = ResourceIds.recyclerItemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The root cast runs only after the list is found, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view error.
      return new RecyclerListBinding2((ConstraintLayout) rootView, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
