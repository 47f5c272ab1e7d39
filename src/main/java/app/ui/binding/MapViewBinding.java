/*
 * Wraps a ConstraintLayout that contains a single osmdroid MapView. inflate builds
 * LayoutIds.mapView and passes it to bind, which needs only the map to be present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.osmdroid.views.MapView;

import app.res.ViewIds;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/** Binding for a map view container layout. */
public final class MapViewBinding {

  private final ConstraintLayout rootLayout;

  public final MapView mapView;

  private MapViewBinding(ConstraintLayout rootLayout, MapView mapView) {
    this.rootLayout = rootLayout;
    this.mapView = mapView;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static MapViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MapViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    int layoutId = LayoutIds.mapView;
    // parent supplies layout params without attaching the root. Attachment happens through addView
    // when requested, so parent must be non-null in that case.
    View view = inflater.inflate(layoutId, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static MapViewBinding bind(View rootView) {
    int id = ViewIds.mapView;
    MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
    // With one required view no nested checks are needed. The null case throws at once with the
    // map's resource name.
    if (mapView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MapViewBinding((ConstraintLayout) rootView, mapView);
  }
}
