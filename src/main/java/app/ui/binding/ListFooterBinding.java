/*
 * Binds a LinearLayout holding a RecyclerView and a footer text view. inflate builds the layout,
 * and bind looks up the list first and then the footer text, throwing with the resource name of
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;
import res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ListFooterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView footerText;

  private ListFooterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.listView = listView;
    this.footerText = footerText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the view comes back unattached and without parent-derived layout
   * params.
   */
  public static ListFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and only added by addView when attachToParent is true,
    // which needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.list_view;
      // A view with this id that is not a RecyclerView throws ClassCastException here rather than
      // the missing-view exception.
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ListFooterBinding((LinearLayout) rootView, listView, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
