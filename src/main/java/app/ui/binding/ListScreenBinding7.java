/*
 * Binds the list_screen_7 layout, a ConstraintLayout screen with a retry button, header and footer
 * rows, an error view, a title, a progress bar, a scroll view and a RecyclerView. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves seven children by id one
 * after another and throws a NullPointerException naming the first one missing. The root fills
 * both rootView and contentLayout, so a caller can reach the screen root through either field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

import tech.branozo.atto.ui.widgets.genericviews.GenericErrorView;

public final class ListScreenBinding7 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final GenericErrorView errorView;

  @NonNull
  public final TextView titleText;

  /**
   * Same object as rootView: bind assigns the root here instead of a child found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout footerLayout;

  private ListScreenBinding7(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton retryButton, @NonNull LinearLayout headerLayout,
      @NonNull GenericErrorView errorView, @NonNull TextView titleText,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull RecyclerView listView,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.headerLayout = headerLayout;
    this.errorView = errorView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.listView = listView;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding7 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so that root is the layout's own root view, which bind needs. The
    // attach flag is acted on afterwards by addView.
    View root = inflater.inflate(LayoutRes.list_screen_7, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding7 bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.retry_button;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ResourceIds.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.error_view;
      GenericErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so the check sequence is unaffected: after
      // title_text the next check is progress_bar.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new ListScreenBinding7((ConstraintLayout) rootView, retryButton, headerLayout,
          errorView, titleText, contentLayout, progressBar, scrollView, listView, footerLayout);
    }
    // For example, if retry_button is found but header_layout is absent, id equals
    // ResourceIds.header_layout and its resource name follows the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
