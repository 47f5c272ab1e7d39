/*
 * Binds the add_note_sheet layout: a ConstraintLayout root whose children include close and action
 * buttons, a barrier, a title, a RecyclerView, empty-state and error layouts, a loading bar, a
 * search input, separators and a footer progress bar. inflate builds the sheet and passes its root
 * to bind. bind looks up fifteen children in a fixed order and throws with the name of the first
 * one missing. contentLayout is never looked up: it is the root view itself, so it and getRoot
 * return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Holds the 16 views of the add note sheet, including separate loading, empty-state and error
 * layouts (its own layout: search_screen's root is SearchScreenBinding's FrameLayout).
 */
public final class SearchScreenBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ConstraintLayout emptyStateLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * contentLayout is the same object as rootView, so changes made through contentLayout apply to
   * the whole sheet, not to a nested container.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ProgressBar footerProgressBar;

  private SearchScreenBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull AppCompatButton actionButton,
      @NonNull Barrier barrier, @NonNull TextView titleLabel, @NonNull RecyclerView itemList,
      @NonNull ConstraintLayout emptyStateLayout, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar loadingBar,
      @NonNull ConstraintLayout errorLayout, @NonNull View dividerView,
      @NonNull TextView messageLabel, @NonNull AppCompatEditText searchInput,
      @NonNull View topSeparator, @NonNull View bottomSeparator,
      @NonNull ProgressBar footerProgressBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.barrier = barrier;
    this.titleLabel = titleLabel;
    this.itemList = itemList;
    this.emptyStateLayout = emptyStateLayout;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.errorLayout = errorLayout;
    this.dividerView = dividerView;
    this.messageLabel = messageLabel;
    this.searchInput = searchInput;
    this.topSeparator = topSeparator;
    this.bottomSeparator = bottomSeparator;
    this.footerProgressBar = footerProgressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchScreenBinding2 inflate(LayoutInflater inflater) {
    // No parent and false: the sheet comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout id comes straight from the app's R class rather than LayoutRes. attachToRoot
    // false keeps the returned view the sheet root that bind casts.
    View root = inflater.inflate(tech.branozo.atto.R.layout.add_note_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchScreenBinding2 bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.searchCloseButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.searchActionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.searchBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.searchTitleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ResourceIds.searchItemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The empty-state and error layouts are separate required children. bind does not touch
      // their visibility; it only records them.
      id = ResourceIds.searchEmptyStateLayout;
      ConstraintLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = ResourceIds.searchIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // No lookup and no id change here: the root is reused as contentLayout, so id keeps the icon
      // id until the next assignment, and this step cannot break out.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Two ProgressBars are bound, searchLoadingBar here and searchFooterProgressBar last. They
      // are held in different fields, so callers must pick the right one.
      id = ResourceIds.searchLoadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ResourceIds.searchErrorLayout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = ResourceIds.searchDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.searchMessageLabel;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      // searchInput is looked up after the message label. If it is absent, the error names
      // searchInput even though every earlier view was found.
      id = ResourceIds.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ResourceIds.searchTopSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = ResourceIds.searchBottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = ResourceIds.searchFooterProgressBar;
      ProgressBar footerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (footerProgressBar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root is passed both as rootView and as
      // contentLayout.
      return new SearchScreenBinding2((ConstraintLayout) rootView, closeButton, actionButton,
          barrier, titleLabel, itemList, emptyStateLayout, iconImage, contentLayout, loadingBar,
          errorLayout, dividerView, messageLabel, searchInput, topSeparator, bottomSeparator,
          footerProgressBar);
    }
    // Example: if searchErrorLayout is missing, id was set to it just before the failed lookup, so
    // the message carries its package:type/entry name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
