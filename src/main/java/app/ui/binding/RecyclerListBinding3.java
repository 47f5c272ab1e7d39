/*
 * Binds a ConstraintLayout holding a RecyclerView, a title TextView, a subtitle TextView and an
 * AppCompatButton. Only bind is provided, so the layout is inflated elsewhere. The root is used
 * both as rootLayout and as contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

/** Binding for a recycler view layout with two texts and an action button. */
public final class RecyclerListBinding3 {

  private final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;

  /**
   * This is not searched by ID. bind fills it with the root itself, so it is the same object that
   * getRoot returns.
   */
  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final AppCompatButton actionButton;

  public final TextView subtitleText;

  private RecyclerListBinding3(
      ConstraintLayout rootLayout,
      RecyclerView recyclerView,
      ConstraintLayout contentLayout,
      TextView titleText,
      AppCompatButton actionButton,
      TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static RecyclerListBinding3 bind(View rootView) {
    int id = ViewIds.listRecyclerView;
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (recyclerView != null) {
      // The cast happens right after the recycler view is found, so a root of another type throws
      // ClassCastException before the title, button and subtitle are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = ViewIds.listTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
        id = ViewIds.listActionButton;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
          id = ViewIds.listSubtitleText;
          TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (subtitleText != null) {
            // The same contentLayout reference fills both the root and the contentLayout
            // parameters.
            return new RecyclerListBinding3(
                contentLayout, recyclerView, contentLayout, titleText, actionButton, subtitleText);
          }
        }
      }
    }

    // id holds the first missing ID in the order recycler view, title, button, subtitle. For
    // example, a missing button leaves id at ViewIds.listActionButton, and the subtitle is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
