/*
 * Inflates or wraps a dashboard widget layout with a title, an error view, a shimmer loading
 * header, a DashboardGenericGridView and footer text. Both inflate overloads end in bind, which
 * checks the five children in a fixed order and throws with the resource name of the first one
 * missing. The header is stored as a nested ShimmerLoadingBinding, so callers reach its views
 * through that binding instead of through a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tech.branozo.atto.ui.dashboard.presentation.views.DashboardGenericGridView;
import tech.branozo.atto.ui.dashboard.presentation.views.error.DashboardWidgetErrorView;

import res.LayoutIds;
import res.ViewIds;

public final class DashboardGridBinding {
  private final ConstraintLayout rootView;
  public final TextView titleText;
  public final DashboardWidgetErrorView errorView;
  public final ShimmerLoadingBinding gridHeader;
  public final DashboardGenericGridView gridView;
  public final TextView footerText;
  private DashboardGridBinding(ConstraintLayout rootView, TextView titleText,
      DashboardWidgetErrorView errorView, ShimmerLoadingBinding gridHeader,
      DashboardGenericGridView gridView, TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.errorView = errorView;
    this.gridHeader = gridHeader;
    this.gridView = gridView;
    this.footerText = footerText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DashboardGridBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DashboardGridBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching, if asked for, happens in the next
    // step, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dashboardGrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DashboardGridBinding bind(View rootView) {
    int id;
    missingId: {
      // The title field is found under the widgetTitleText ID, not an ID named titleText.
      id = ViewIds.widgetTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.errorView;
      DashboardWidgetErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.gridHeader;
      View gridHeader = ViewBindings.findChildViewById(rootView, id);
      if (gridHeader == null) {
        break missingId;
      }
      // The raw header view is passed to ShimmerLoadingBinding.bind, and only that nested binding
      // is stored; the raw view is not kept.
      ShimmerLoadingBinding binding_gridHeader = ShimmerLoadingBinding.bind(gridHeader);

      id = ViewIds.gridView;
      DashboardGenericGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException after all five lookups have succeeded.
      return new DashboardGridBinding((ConstraintLayout) rootView, titleText, errorView,
          binding_gridHeader, gridView, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
