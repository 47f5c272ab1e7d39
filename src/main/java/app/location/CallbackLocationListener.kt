/*
 * Wraps a lambda as an android.location.LocationListener for code that requests updates from the
 * platform LocationManager. Only location changes reach the lambda; status changes and provider
 * on/off callbacks do nothing.
 */
package app.location

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

/** A LocationListener that hands each new fix to [onLocation]. */
class CallbackLocationListener(private val onLocation: (Location) -> Unit) : LocationListener {

    override fun onLocationChanged(location: Location) {
        onLocation(location)
    }

    @Deprecated("Deprecated in Android")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }
}
