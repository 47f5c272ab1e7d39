/*
 * Wraps the fused location client. Interval, fastest interval and priority are kept in fields and
 * read only when startUpdates builds its request, so setIntervals and setPriority must be called
 * before startUpdates to take effect. Each result's last location goes to the listener set by
 * setCallback; while no listener is set, results are dropped.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * Fused location updates handed one by one to the listener set with setCallback.
 */
class LocationTracker(context: Context) {
    private val client = LocationServices.getFusedLocationProviderClient(context)
    private var interval = 10_000L
    private var fastestInterval = 5_000L
    private var priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    private var listener: LocationTrackerListener? = null

    /**
     * One callback object lives as long as the tracker, so stopUpdates removes exactly the request
     * that startUpdates registered.
     */
    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { listener?.onLocation(it) }
        }
    }

    fun setIntervals(interval: Long, fastestInterval: Long) {
        this.interval = interval
        this.fastestInterval = fastestInterval
    }

    fun setPriority(priority: Int) {
        this.priority = priority
    }

    fun setCallback(listener: LocationTrackerListener) {
        this.listener = listener
    }

    /**
     * Location permission is not checked here, so the caller must already hold it. Updates are
     * delivered on the main looper.
     */
    @SuppressLint("MissingPermission")
    fun startUpdates() {
        val request = LocationRequest.create()
            .setInterval(interval)
            .setFastestInterval(fastestInterval)
            .setPriority(priority)
        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
    }

    fun stopUpdates() {
        client.removeLocationUpdates(callback)
    }
}
