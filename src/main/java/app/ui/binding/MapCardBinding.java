/*
 * Wraps an inflated card_map view tree and exposes its card and map view. bind finds the map view
 * and then the card, and throws a NullPointerException naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import resources.R;

import tech.branozo.atto.customClasses.MapInsideScrollView;

public final class MapCardBinding {
  private final FrameLayout rootView;

  public final CardView cardView;

  public final MapInsideScrollView mapView;

  private MapCardBinding(FrameLayout rootView, MapInsideScrollView mapView,
      CardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.mapView = mapView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MapCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MapCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.card_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapCardBinding bind(View rootView) {
    int id;
    missingId: {
      // If map_view is missing, id still holds it when the block is left, so the message names
      // map_view without checking cardView.
      id = R.id.map_view;
      MapInsideScrollView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The constructor takes mapView before cardView, so the two arguments are in the opposite
      // order to the field declarations.
      return new MapCardBinding((FrameLayout) rootView, mapView, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
