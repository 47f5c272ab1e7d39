/*
 * Binds a ConstraintLayout row with a title, an icon, a nested container, a subtitle and a nested
 * RecyclerView. inflate builds it from LayoutRes.listRow and passes it to bind. bind checks the
 * children in a fixed order and throws, naming the first id not found. Extra getters expose the
 * list, the container and the two texts under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ListRowBinding {
  private final ConstraintLayout rootView;

  /**
   * Found by titleId; getTitle returns this same view.
   */
  public final TextView titleText;

  public final ImageView iconImage;

  /**
   * A ConstraintLayout found by rowContainerId, distinct from the root; getEmptyStateLayout
   * returns it.
   */
  public final ConstraintLayout container;

  public final TextView subtitleText;

  /**
   * The RecyclerView found by recyclerViewId; the getter above returns it unchanged.
   */
  public final RecyclerView nestedListView;

  private ListRowBinding(ConstraintLayout rootView, TextView titleText, ImageView iconImage,
      ConstraintLayout container, TextView subtitleText, RecyclerView nestedListView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.container = container;
    this.subtitleText = subtitleText;
    this.nestedListView = nestedListView;
  }

  /** The names the upcoming shifts list reads. */
  public RecyclerView getUpcomingShiftsRecyclerView() { return nestedListView; }

  /**
   * Returns container, so showing or hiding through this getter affects the view found by
   * rowContainerId.
   */
  public ConstraintLayout getEmptyStateLayout() { return container; }

  /**
   * Returns titleText; getSubtitle below likewise returns subtitleText.
   */
  public TextView getTitle() { return titleText; }

  public TextView getSubtitle() { return subtitleText; }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so the returned root is only attached by the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.listRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListRowBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups go from title to nested list, and the first absent one decides the id in the
    // exception. For example, a row missing only its subtitle reports subtitleId.
    missingId: {
      id = ResourceIds.titleId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.rowIconId;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.rowContainerId;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.subtitleId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.recyclerViewId;
      RecyclerView nestedListView = ViewBindings.findChildViewById(rootView, id);
      if (nestedListView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException.
      return new ListRowBinding((ConstraintLayout) rootView, titleText, iconImage, container,
          subtitleText, nestedListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
