/*
 * Wraps the list_binding2 layout, a ConstraintLayout holding one RecyclerView. inflate or bind
 * returns a holder whose itemList is ready for a caller to give an adapter and a layout manager;
 * this class sets neither.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout list_binding2, with the views its callers read. */
public final class ListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single required child; without it bind throws rather than returning a partial holder.
   */
  @NonNull
  public final RecyclerView itemList;

  private ListBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same ConstraintLayout instance that bind received, so callers can use it as a
    // screen's content or add it to a container themselves.
    return rootView;
  }

  @NonNull
  public static ListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_binding2, parent, false);
    if (attachToParent) {
      // addView uses the layout params made during inflation against parent, so the root keeps the
      // sizing declared in its XML.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      return new ListBinding2((ConstraintLayout) rootView, itemList);
    }
    // With only one lookup, any failure here always names itemList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
