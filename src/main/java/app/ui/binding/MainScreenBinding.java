/*
 * Inflates or wraps a screen whose root is a FrameLayout holding a main ConstraintLayout, a
 * toolbar, title, divider, search input, a switch-row header, an icon, a RecyclerView, a
 * NestedScrollView and three text views. Both inflate overloads end in bind, which looks children
 * up in a fixed order and throws naming the first one missing. The toolbar and header are stored
 * as nested bindings. The container field is not looked up at all: bind fills it with the root
 * itself, so container and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class MainScreenBinding {
  private final FrameLayout rootView;
  public final ConstraintLayout mainLayout;
  public final ToolbarHeaderBinding toolbar;
  public final TextView title;
  public final View divider;
  public final AppCompatEditText searchInput;
  /**
   * Stored as a nested SwitchRowBinding3 built from the header view, not as the raw view.
   */
  public final SwitchRowBinding3 header;
  public final ImageView icon;
  /**
   * Always the same instance as rootView, since bind casts the root itself into this slot.
   */
  public final FrameLayout container;
  public final RecyclerView list;
  public final NestedScrollView scroll;
  public final TextView subtitle;
  public final TextView footer;
  public final TextView emptyText;
  private MainScreenBinding(FrameLayout rootView, ConstraintLayout mainLayout,
      ToolbarHeaderBinding toolbar, TextView title, View divider, AppCompatEditText searchInput,
      SwitchRowBinding3 header, ImageView icon, FrameLayout container, RecyclerView list,
      NestedScrollView scroll, TextView subtitle, TextView footer, TextView emptyText) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.title = title;
    this.divider = divider;
    this.searchInput = searchInput;
    this.header = header;
    this.icon = icon;
    this.container = container;
    this.list = list;
    this.scroll = scroll;
    this.subtitle = subtitle;
    this.footer = footer;
    this.emptyText = emptyText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MainScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; attaching is explicit below and needs parent to be
    // non-null.
    View root = inflater.inflate(LayoutIds.mainScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainScreenBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the view that was not found.
    missingId: {
      id = ViewIds.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The raw toolbar view is handed to ToolbarHeaderBinding.bind and only the resulting binding
      // is kept.
      ToolbarHeaderBinding binding_toolbar = ToolbarHeaderBinding.bind(toolbar);

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is wrapped by SwitchRowBinding3.bind; only that binding reaches the
      // constructor.
      SwitchRowBinding3 binding_header = SwitchRowBinding3.bind(header);

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup or null check: the root is cast directly, so a root that is not a FrameLayout
      // throws ClassCastException here, before the list lookup, rather than the missing-view
      // error.
      FrameLayout container = (FrameLayout) rootView;

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout a second time; it is the same object already held in
      // container.
      return new MainScreenBinding((FrameLayout) rootView, mainLayout, binding_toolbar, title, divider,
          searchInput, binding_header, icon, container, list, scroll, subtitle, footer, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
