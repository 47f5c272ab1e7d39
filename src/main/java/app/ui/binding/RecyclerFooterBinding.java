/*
 * Binds a LinearLayout holding a RecyclerView and a LinearLayout row that carries a title TextView
 * and an AppCompatImageView. inflate builds LayoutIds.recyclerFooter, optionally attaches it, and
 * then calls bind. bind checks the four children in order and throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/** Binding for a recycler view with a row of a text and an icon. */
public final class RecyclerFooterBinding {

  private final LinearLayout rootLayout;

  public final RecyclerView recyclerView;

  /**
   * This is an inner LinearLayout found by ID, separate from the root LinearLayout that getRoot
   * returns.
   */
  public final LinearLayout footerLayout;

  public final TextView titleText;

  public final AppCompatImageView iconView;

  private RecyclerFooterBinding(
      LinearLayout rootLayout,
      RecyclerView recyclerView,
      LinearLayout footerLayout,
      TextView titleText,
      AppCompatImageView iconView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.iconView = iconView;
  }

  public static RecyclerFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerFooterBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    int layoutId = LayoutIds.recyclerFooter;
    // parent only informs layout params. Attaching is done by the addView below when requested,
    // which needs a non-null parent.
    View view = inflater.inflate(layoutId, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static RecyclerFooterBinding bind(View rootView) {
    int id = ViewIds.footerRecyclerView;
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (recyclerView != null) {
      id = ViewIds.footerRow;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout != null) {
        id = ViewIds.footerTitleText;
        // titleText and iconView are searched from the root, not from footerLayout, so the lookup
        // does not depend on which container holds them.
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          id = ViewIds.footerIcon;
          AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
          if (iconView != null) {
            return new RecyclerFooterBinding(
                (LinearLayout) rootView, recyclerView, footerLayout, titleText, iconView);
          }
        }
      }
    }

    // For example, with the recycler view and the row present but no title, id is
    // ViewIds.footerTitleText here and the icon is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }
}
