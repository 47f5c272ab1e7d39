/*
 * Binds a FrameLayout screen holding a retry button, empty and error states, a progress bar, a
 * scrolling area with pull to refresh, title texts, a RecyclerView and a bottom bar. inflate
 * builds the layout and passes it to bind, which looks up eleven children in field order and casts
 * each to its declared type. The container field is the root itself rather than a lookup. The
 * first lookup that returns null ends bind with an exception naming that id's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import res.LayoutIds;
import res.ViewIds;

import androidx.viewbinding.ViewBindings;

import tech.branozo.atto.ui.widgets.genericviews.GenericErrorView;

public final class ListScreenBinding3 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final GenericErrorView errorView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout bottomBar;

  private ListScreenBinding3(@NonNull FrameLayout rootView, @NonNull AppCompatButton retryButton,
      @NonNull LinearLayout emptyContainer, @NonNull GenericErrorView errorView,
      @NonNull TextView messageText, @NonNull FrameLayout container,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout bottomBar) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.emptyContainer = emptyContainer;
    this.errorView = errorView;
    this.messageText = messageText;
    this.container = container;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.bottomBar = bottomBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is unattached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so parent must then be non-null. Inflating
    // against parent without attaching still supplies layout params.
    View root = inflater.inflate(LayoutIds.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding3 bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each break leaves id on the failed lookup and skips the return, so the throw below runs only
    // on failure and names that view. With both error_view and bottom_bar missing, error_view is
    // reported because it is checked third.
    missingId: {
      // The generic button id is read as an AppCompatButton here; a view of another type under
      // this id throws ClassCastException.
      id = ViewIds.button;
      AppCompatButton retryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.empty_container;
      LinearLayout emptyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = ViewIds.error_view;
      // The view under error_view must be a GenericErrorView or a subclass of it for this cast to
      // pass.
      GenericErrorView errorView = (GenericErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // No lookup is made here: the root is reused as container, and id keeps its previous value.
      // No break follows before id is reset, so the stale value is never reported.
      FrameLayout container = (FrameLayout) rootView;

      id = ViewIds.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.bottom_bar;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The root is cast once more for rootView, so container and getRoot return the same
      // FrameLayout.
      return new ListScreenBinding3((FrameLayout) rootView, retryButton, emptyContainer, errorView,
          messageText, container, progressBar, scrollView, refreshLayout, titleText, subtitleText,
          recyclerView, bottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
