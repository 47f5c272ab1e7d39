/*
 * Wraps an inflated dashboard_layout view tree and keeps typed references to its title, subtitle,
 * error view, grid view and included header. The inflate overloads create the view and then hand
 * it to bind, and bind can also be called directly on an existing root. bind looks up each
 * required child in a fixed order and throws a NullPointerException that names the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import resources.R;

import tech.branozo.atto.ui.dashboard.presentation.views.DashboardGenericGridView;
import tech.branozo.atto.ui.dashboard.presentation.views.error.DashboardWidgetErrorView;

public final class DashboardLayoutBinding {
  private final ConstraintLayout rootView;

  public final DashboardGenericGridView gridView;

  public final DashboardWidgetErrorView errorView;

  public final ShimmerGuidelineBinding contentHeader;

  public final TextView subtitleView;

  public final TextView titleView;

  private DashboardLayoutBinding(ConstraintLayout rootView,
      TextView titleView, DashboardWidgetErrorView errorView,
      ShimmerGuidelineBinding contentHeader, DashboardGenericGridView gridView,
      TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.errorView = errorView;
    this.contentHeader = contentHeader;
    this.gridView = gridView;
    this.subtitleView = subtitleView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DashboardLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DashboardLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view but still lets parent supply layout
    // parameters. Attaching, when requested, happens explicitly on the next lines and before
    // binding.
    View root = inflater.inflate(R.layout.dashboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DashboardLayoutBinding bind(View rootView) {
    int id;
    // id always holds the most recent id looked up, so leaving this block means that id was not
    // found. For example, if titleView and errorView resolve but content_header does not, the
    // message names content_header.
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.errorView;
      DashboardWidgetErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.content_header;
      View contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }
      // The included header is bound through its own binding class as soon as its root view is
      // found.
      ShimmerGuidelineBinding binding_contentHeader = ShimmerGuidelineBinding.bind(contentHeader);
      id = R.id.gridView;
      DashboardGenericGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails with
      // a ClassCastException.
      return new DashboardLayoutBinding((ConstraintLayout) rootView, titleView, errorView,
          binding_contentHeader, gridView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
