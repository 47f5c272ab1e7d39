/*
 * Turns the fused location provider's callback API into a cold Flow of locations. Each collection
 * checks location permission and that a GPS or network provider is on. It then registers a
 * high-accuracy request on the main looper and unregisters it when the flow closes. removeUpdates
 * separately unregisters whichever callback was stored most recently.
 */
package tech.branozo.mileagetracking.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import app.config.LocationPermissions

class LocationClientImpl(
    private val context: Context,
    private val client: FusedLocationProviderClient
): LocationClient{

    private var locationCallback : LocationCallback? = null

    @SuppressLint("MissingPermission")
    override fun locationUpdates(interval: Long, fastestInterval: Long): Flow<Location> {
        return callbackFlow {
            // Throwing inside callbackFlow fails the flow, so the collector receives the
            // LocationException instead of any updates.
            if(!LocationPermissions.hasLocationPermission(context)){
                throw LocationClient.LocationException("Missing location permission")
            }
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            if(!isGpsEnabled && !isNetworkEnabled){
                throw LocationClient.LocationException("GPS is disabled")
            }

            val request = LocationRequest.create()
                .setInterval(interval)
                .setFastestInterval(fastestInterval)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

            locationCallback = object : LocationCallback() {
                override fun onLocationResult(result: com.google.android.gms.location.LocationResult) {
                    super.onLocationResult(result)
                    // Only the newest location in each batch is emitted; launching in the producer
                    // scope lets send suspend without blocking the main-thread callback.
                    result.locations.lastOrNull()?.let {
                        launch { send(it) }
                    }
                }
            }
            locationCallback?.let {
                client.requestLocationUpdates(request, it, Looper.getMainLooper())
            } ?: throw LocationClient.LocationException("Location callback is null")

            // Copied to a local because each new collection overwrites locationCallback, and this
            // flow's cleanup must remove the callback it registered itself.
            val registeredCallback = locationCallback
            // awaitClose keeps the flow open until the collector cancels, then removes the
            // location request.
            awaitClose {
                registeredCallback?.let {
                    client.removeLocationUpdates(it)
                }
            }
        }
    }


    override fun removeUpdates() {
        locationCallback?.let {
            client.removeLocationUpdates(it)
        }
    }
}
