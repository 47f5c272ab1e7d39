/*
 * Binds the recycler frame layout, a FrameLayout root around one RecyclerView, so the list can be
 * reached as a typed field; inflate creates the tree and passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class RecyclerFrameBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView itemsList;

  private RecyclerFrameBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView itemsList) {
    this.rootView = rootView;
    this.itemsList = itemsList;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static RecyclerFrameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the layout root; addView attaches it only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(LayoutRes.recycler_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFrameBinding bind(@NonNull View rootView) {
    // One required view needs no labeled block: a null lookup of frame_items_list throws at once
    // with that id's resource name.
    int id = ResourceIds.frame_items_list;
    View itemsList = ViewBindings.findChildViewById(rootView, id);
    if (itemsList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both casts are explicit: a root that is not a FrameLayout, or a list that is not a
    // RecyclerView, throws ClassCastException.
    return new RecyclerFrameBinding((FrameLayout) rootView, (RecyclerView) itemsList);
  }
}
