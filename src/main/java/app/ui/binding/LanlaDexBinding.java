/*
 * Inflates or wraps a full-screen layout with a back button, a map container and map view,
 * address, distance, duration, start, end and note texts, three divider views and a details
 * LinearLayout. Both inflate overloads end in bind, which runs thirteen lookups in the order of
 * the constructor parameters and throws on the first one that returns null. All fields are set
 * once in the constructor and never change, so a binding always reflects the single view tree it
 * was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tech.branozo.atto.ui.mileagetracking.lanladex.presentation.fullscreen.views.LanlaDexFullScreenMapView;

import res.LayoutIds;
import res.ViewIds;

public final class LanlaDexBinding {
  private final ConstraintLayout rootView;
  public final ImageButton backButton;
  /**
   * Bound from the driveDivider ID; topDivider and bottomDivider below are separate views with
   * their own IDs.
   */
  public final View divider;
  public final ConstraintLayout mapContainer;
  public final TextView addressText;
  /**
   * A custom map view, found by ID like every other child rather than created here.
   */
  public final LanlaDexFullScreenMapView mapView;
  public final TextView distanceText;
  public final TextView durationText;
  public final TextView startText;
  public final TextView endText;
  public final View topDivider;
  public final View bottomDivider;
  public final TextView noteText;
  public final LinearLayout detailsLayout;
  private LanlaDexBinding(ConstraintLayout rootView, ImageButton backButton, View divider,
      ConstraintLayout mapContainer, TextView addressText, LanlaDexFullScreenMapView mapView,
      TextView distanceText, TextView durationText, TextView startText, TextView endText,
      View topDivider, View bottomDivider, TextView noteText, LinearLayout detailsLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.divider = divider;
    this.mapContainer = mapContainer;
    this.addressText = addressText;
    this.mapView = mapView;
    this.distanceText = distanceText;
    this.durationText = durationText;
    this.startText = startText;
    this.endText = endText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.noteText = noteText;
    this.detailsLayout = detailsLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LanlaDexBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LanlaDexBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; the explicit addView
    // below attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.lanlaDex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LanlaDexBinding bind(View rootView) {
    int id;
    // id always holds the ID being looked up; a break at any of the thirteen checks leaves it on
    // the failing view for the error message.
    missingId: {
      id = ViewIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The divider field maps to the driveDivider ID, not to an ID named divider.
      id = ViewIds.driveDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.mapContainer;
      ConstraintLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = ViewIds.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // Looked up from the root like the other children, not through mapContainer, so mapView only
      // has to exist somewhere under the root.
      id = ViewIds.mapView;
      LanlaDexFullScreenMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = ViewIds.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = ViewIds.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds.startText;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = ViewIds.endText;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = ViewIds.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // detailsLayout maps to the lanlaDexLayout id, not to a detailsLayout id.
      id = ViewIds.lanlaDexLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two TextViews here would
      // compile but bind the wrong views.
      return new LanlaDexBinding((ConstraintLayout) rootView, backButton, divider, mapContainer,
          addressText, mapView, distanceText, durationText, startText, endText, topDivider,
          bottomDivider, noteText, detailsLayout);
    }
    // Turns the failing ID into its package:type/entry resource name before wrapping it in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
