/*
 * Wraps the drive details dialog layout: a ConstraintLayout root holding a Barrier and four custom
 * views for the details, bottom action, header and location areas. There is no inflate method, so
 * the layout is inflated elsewhere and its root is passed to bind. bind searches the five children
 * in a fixed order and nests each check, so the binding is built only when all five were found.
 * Otherwise it throws with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views.DriveDialogBottomActionView;
import tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views.DriveDialogDetailsView;
import tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views.DriveDialogHeaderView;
import tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views.DriveDialogLocationView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

/** Binding for the drive details dialog layout. */
public final class DriveDialogBinding {

  private final ConstraintLayout rootLayout;

  public final Barrier barrier;

  public final DriveDialogDetailsView detailsView;

  public final DriveDialogBottomActionView bottomActionView;

  public final DriveDialogHeaderView headerView;

  public final DriveDialogLocationView locationView;

  private DriveDialogBinding(
      ConstraintLayout rootLayout,
      Barrier barrier,
      DriveDialogDetailsView detailsView,
      DriveDialogBottomActionView bottomActionView,
      DriveDialogHeaderView headerView,
      DriveDialogLocationView locationView) {
    this.rootLayout = rootLayout;
    this.barrier = barrier;
    this.detailsView = detailsView;
    this.bottomActionView = bottomActionView;
    this.headerView = headerView;
    this.locationView = locationView;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * rootView must be the inflated dialog root. It is cast to ConstraintLayout only after all five
   * lookups succeed, so a root of another type raises ClassCastException rather than the
   * missing-view error.
   */
  public static DriveDialogBinding bind(View rootView) {
    int id = ViewIds.driveDialogBarrier;
    // Each cast assumes the layout declares the view with that class. A view of another type under
    // the same ID raises ClassCastException instead of the NullPointerException below.
    Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
    if (barrier != null) {
      id = ViewIds.driveDialogDetails;
      DriveDialogDetailsView detailsView =
          (DriveDialogDetailsView) ViewBindings.findChildViewById(rootView, id);
      if (detailsView != null) {
        id = ViewIds.driveDialogBottomAction;
        DriveDialogBottomActionView bottomActionView =
            (DriveDialogBottomActionView) ViewBindings.findChildViewById(rootView, id);
        if (bottomActionView != null) {
          id = ViewIds.driveDialogHeader;
          DriveDialogHeaderView headerView =
              (DriveDialogHeaderView) ViewBindings.findChildViewById(rootView, id);
          if (headerView != null) {
            id = ViewIds.driveDialogLocation;
            DriveDialogLocationView locationView =
                (DriveDialogLocationView) ViewBindings.findChildViewById(rootView, id);
            if (locationView != null) {
              return new DriveDialogBinding(
                  (ConstraintLayout) rootView, barrier, detailsView, bottomActionView, headerView, locationView);
            }
          }
        }
      }
    }

    // Reached when any lookup returned null, and id then names the first missing view in search
    // order. For example, if the barrier, details and bottom action are all found but the header
    // is not, id holds ViewIds.driveDialogHeader and the location is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
