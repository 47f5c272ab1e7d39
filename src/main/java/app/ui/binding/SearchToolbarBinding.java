/*
 * Binds a search toolbar layout: a ConstraintLayout root with back and close buttons, a content
 * layout, a divider, a results RecyclerView, a search input and a title. inflate creates the tree
 * from LayoutRes.searchToolbar and calls bind. bind finds the seven children in order and returns
 * the binding, or throws NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class SearchToolbarBinding {
  private final ConstraintLayout root;

  public final ImageButton backButton;

  public final ImageButton closeButton;

  public final ConstraintLayout contentLayout;

  public final View divider;

  public final RecyclerView list;

  public final AppCompatEditText searchInput;

  public final TextView title;

  private SearchToolbarBinding(ConstraintLayout root, ImageButton backButton,
      ImageButton closeButton, ConstraintLayout contentLayout, View divider, RecyclerView list,
      AppCompatEditText searchInput, TextView title) {
    this.root = root;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.list = list;
    this.searchInput = searchInput;
    this.title = title;
  }

  /**
   * The id constants differ from the field names (listDivider for divider, resultsList for list,
   * toolbarTitle for title), so check both when renaming a view in the layout.
   */
  public static SearchToolbarBinding bind(View rootView) {
    int id;
    // Every child view is required; the first one not found is reported by its resource name.
    missingId: {
      id = ResourceIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.listDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.resultsList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ResourceIds.toolbarTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven views were found; the cast requires the root to be a ConstraintLayout.
      return new SearchToolbarBinding((ConstraintLayout) rootView, backButton, closeButton, contentLayout, divider, list, searchInput, title);
    }
    // For example, if resultsList is absent, id stays ResourceIds.resultsList and searchInput and
    // toolbarTitle are never searched.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

  public static SearchToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; addView below attaches it, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutRes.searchToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root either way, so the returned binding's getRoot is the view just
    // inflated.
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
