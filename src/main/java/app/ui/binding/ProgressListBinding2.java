/*
 * Inflates or wraps a list screen with a toolbar, divider, action button, progress bar,
 * RecyclerView, status text and a footer view. Both inflate overloads end in bind, which checks
 * the seven children in a fixed order and throws with the resource name of the first one missing.
 * The toolbar is kept as a nested ToolbarHeaderBinding, and all other fields are the raw child
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ProgressListBinding2 {
  private final ConstraintLayout rootView;
  public final ToolbarHeaderBinding toolbar;
  public final View divider;
  public final AppCompatButton actionButton;
  public final ProgressBar progressBar;
  public final RecyclerView list;
  public final TextView statusText;
  /**
   * Typed as a plain View, so callers get no widget-specific methods on the footer without a cast.
   */
  public final View footer;
  private ProgressListBinding2(ConstraintLayout rootView, ToolbarHeaderBinding toolbar,
      View divider, AppCompatButton actionButton, ProgressBar progressBar, RecyclerView list,
      TextView statusText, View footer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.divider = divider;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.list = list;
    this.statusText = statusText;
    this.footer = footer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgressListBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProgressListBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attaching is done explicitly
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.progressList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressListBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the nested binding produced from the toolbar view is stored; the raw view is not
      // kept.
      ToolbarHeaderBinding binding_toolbar = ToolbarHeaderBinding.bind(toolbar);

      // The divider field comes from the listDivider ID.
      id = ViewIds.listDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The footer field comes from the listFooter ID.
      id = ViewIds.listFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must still be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new ProgressListBinding2((ConstraintLayout) rootView, binding_toolbar, divider, actionButton,
          progressBar, list, statusText, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
