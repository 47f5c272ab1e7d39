/*
 * Binds the requests_list_3 layout: two parallel groups under one ConstraintLayout root. The first
 * group is a container layout, an empty view, a RecyclerView and a header text; the second group
 * has the same four kinds of view. The inflate overloads inflate the layout and pass the root to
 * bind. bind finds all eight children by id and throws on the first one missing. Every field
 * except rootView comes from an id lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

import tech.branozo.atto.ui.widgets.genericviews.RequestsListEmptyView;

public final class RequestsListBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container found by empty_layout. Because every field but rootView comes from a lookup, none of
   * these fields is the root itself.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * emptyView and secondaryEmptyView have the same RequestsListEmptyView type and are told apart
   * only by their ids.
   */
  @NonNull
  public final RequestsListEmptyView emptyView;

  @NonNull
  public final RecyclerView requestsList;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  @NonNull
  public final RequestsListEmptyView secondaryEmptyView;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TextView secondaryText;

  private RequestsListBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull RequestsListEmptyView emptyView,
      @NonNull RecyclerView requestsList, @NonNull TextView headerText,
      @NonNull ConstraintLayout secondaryLayout,
      @NonNull RequestsListEmptyView secondaryEmptyView, @NonNull RecyclerView secondaryList,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyView = emptyView;
    this.requestsList = requestsList;
    this.headerText = headerText;
    this.secondaryLayout = secondaryLayout;
    this.secondaryEmptyView = secondaryEmptyView;
    this.secondaryList = secondaryList;
    this.secondaryText = secondaryText;
  }

  /**
   * Returns the root the layout was bound to. After inflate with attachToParent true, it is
   * already a child of that parent.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RequestsListBinding3 inflate(LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout's own root; attaching, if asked, follows
    // through addView.
    View root = inflater.inflate(LayoutRes.requests_list_3, parent, false);
    // parent must be non-null on this path, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestsListBinding3 bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run through the first group, then the second. A layout missing both empty_layout
      // and secondary_layout therefore reports empty_layout.
      id = ResourceIds.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ResourceIds.empty_view;
      RequestsListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ResourceIds.requests_list;
      RecyclerView requestsList = ViewBindings.findChildViewById(rootView, id);
      if (requestsList == null) {
        break missingId;
      }

      id = ResourceIds.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ResourceIds.secondary_layout;
      ConstraintLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = ResourceIds.secondary_empty_view;
      RequestsListEmptyView secondaryEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryEmptyView == null) {
        break missingId;
      }

      id = ResourceIds.secondary_list;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = ResourceIds.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Otherwise it throws ClassCastException, after
      // all eight lookups have passed.
      return new RequestsListBinding3((ConstraintLayout) rootView, emptyLayout, emptyView,
          requestsList, headerText, secondaryLayout, secondaryEmptyView, secondaryList,
          secondaryText);
    }
    // id is the last id assigned before the break, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
