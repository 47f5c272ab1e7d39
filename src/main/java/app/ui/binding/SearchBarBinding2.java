/*
 * Holds the views of the search bar layout, rooted in a ConstraintLayout: back and clear buttons,
 * a search container, a divider, a query input, a results list and an empty-state text. The
 * inflate overloads pass the inflated root to bind. bind searches the root's descendants for seven
 * ids in a fixed order and builds the holder only once every one is found; otherwise it throws
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class SearchBarBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ConstraintLayout searchContainer;

  /**
   * Bound from the search_divider id and held as a plain View, so any view class is accepted
   * there.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final AppCompatEditText queryInput;

  @NonNull
  public final TextView emptyText;

  private SearchBarBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton clearButton, @NonNull ConstraintLayout searchContainer,
      @NonNull View divider, @NonNull RecyclerView resultsList,
      @NonNull AppCompatEditText queryInput, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.searchContainer = searchContainer;
    this.divider = divider;
    this.resultsList = resultsList;
    this.queryInput = queryInput;
    this.emptyText = emptyText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value; addView attaches it afterwards
    // only when requested and needs a non-null parent.
    View root = inflater.inflate(LayoutRes.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding2 bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the missing one. For a tree with
    // both buttons and the container but no search_divider, the message names search_divider.
    missingId: {
      id = ResourceIds.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ResourceIds.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = ResourceIds.search_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = ResourceIds.query_input;
      // The generic lookup casts to AppCompatEditText on assignment; an id bound to another class
      // throws ClassCastException instead of the missing-view exception.
      AppCompatEditText queryInput = ViewBindings.findChildViewById(rootView, id);
      if (queryInput == null) {
        break missingId;
      }

      id = ResourceIds.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only trees whose root has that type.
      return new SearchBarBinding2((ConstraintLayout) rootView, backButton, clearButton,
          searchContainer, divider, resultsList, queryInput, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
