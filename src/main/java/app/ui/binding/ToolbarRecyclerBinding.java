/*
 * Binds the toolbar_recycler layout: a custom text-and-icon button view, a divider, a
 * RecyclerView, a footer LinearLayout, and title and subtitle text views under a ConstraintLayout
 * root. inflate builds the layout and passes its root to bind. bind looks up the six children in
 * order and returns the binding only when every one is found. The first missing child stops the
 * lookups and is reported by its id name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import resources.R;
import tech.branozo.atto.ui.components.TextIconButtonView;

public final class ToolbarRecyclerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById returns this type through an unchecked generic cast, so a view of another
   * class under this id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextIconButtonView iconButton;

  @NonNull
  public final View dividerView;

  /**
   * This class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private ToolbarRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIconButtonView iconButton, @NonNull View dividerView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout footerLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarRecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.toolbar_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, the break skips the constructor and leaves id set to the id that failed.
    missingId: {
      id = R.id.toolbar_recycler_icon_button;
      TextIconButtonView iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.toolbar_recycler_divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.toolbar_recycler_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_recycler_footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_recycler_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar_recycler_subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root cast runs after all six lookups, so a missing child is reported before any
      // root-type mismatch.
      return new ToolbarRecyclerBinding((ConstraintLayout) rootView, iconButton, dividerView,
          recyclerView, footerLayout, titleView, subtitleView);
    }
    // For example, a missing footer layout gives a message ending in
    // id/toolbar_recycler_footer_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
