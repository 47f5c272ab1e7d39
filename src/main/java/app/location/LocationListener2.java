package app.location;

import android.location.Location;

/**
 * Callback that receives each location update as it arrives.
 */
public interface LocationListener2 {
  void onLocation(Location location);
}
