/*
 * Wraps a view tree whose root is itself an osmdroid MapView. There is no inflate method, so
 * callers pass an existing view to bind, which casts it and stores the same MapView both as the
 * root and as the mapView field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import org.osmdroid.views.MapView;

public final class MapViewBinding2 {
    @NonNull
    public final MapView mapView;
    private final MapView rootView;

    private MapViewBinding2(@NonNull MapView rootView, @NonNull MapView mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }

    public MapView getRoot() {
        return rootView;
    }

    @NonNull
    public static MapViewBinding2 bind(@NonNull View rootView) {
        // A null root is rejected here with the message "rootView"; a non-MapView root fails at
        // the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        MapView mapView = (MapView) rootView;
        return new MapViewBinding2(mapView, mapView);
    }
}
