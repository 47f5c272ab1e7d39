/*
 * Wraps a layout whose root is itself a RecyclerView. bind does no child lookup and stores the
 * same view as both the root and recyclerView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding3 {

  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ListBinding3(@NonNull final RecyclerView rootView,
      @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding3 bind(@NonNull final View rootView) {
    // An explicit check, since there is no id lookup that could fail. A root that is not a
    // RecyclerView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final RecyclerView recyclerView = (RecyclerView) rootView;

    return new ListBinding3((RecyclerView) rootView, recyclerView);
  }
}
