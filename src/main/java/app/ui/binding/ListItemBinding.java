/*
 * Wraps an inflated list_item view tree and exposes typed references to its icon and four text
 * views. The inflate overloads create the view and call bind, which looks up each child by id in
 * order and throws a NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import resources.R;

public final class ListItemBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView iconView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView detailView;

  public final TextView valueView;

  private ListItemBinding(ConstraintLayout rootView, AppCompatImageView iconView,
      TextView titleView, TextView subtitleView, TextView detailView,
      TextView valueView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.valueView = valueView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false means parent is used only for layout parameters; the view is attached by addView
    // below, and only if attachToParent is set.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The resource ids carry an item prefix that the field names lack. For example, iconView
      // comes from itemIconView, so searches in the layout must use the id names.
      id = R.id.itemIconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.itemTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.itemSubtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // detailView is the one child whose id matches its field name with no item prefix.
      id = R.id.detailView;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.itemValueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
      return new ListItemBinding((ConstraintLayout) rootView, iconView, titleView, subtitleView,
          detailView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
