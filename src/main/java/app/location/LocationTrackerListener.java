/*
 * Implemented by the listener passed to LocationTracker.setCallback, which calls it on the main
 * thread with each latest fix.
 */
package app.location;

import android.location.Location;

/**
 * Callback that receives each location update as it arrives.
 */
public interface LocationTrackerListener {
  void onLocation(Location location);
}
