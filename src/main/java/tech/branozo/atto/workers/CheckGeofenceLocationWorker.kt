/*
 * Collects location fixes for a fixed window, then judges from them whether the user has moved
 * away from the region in the input data. startWork sets the tracker callback and starts updates.
 * A delayed task on the main thread then stops updates, evaluates the kept fixes and completes the
 * future; onStopped cancels that task. The locations list is the only state shared between the
 * callback and the evaluation.
 */
package tech.branozo.atto.workers

import android.location.Location
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.location.LocationTrackerListener
import app.location.LocationTracker
import app.timeclock.TimeClockHelper
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit

/**
 * Samples location for 15 seconds and decides from speed and distance to the region centre
 * (input "latitude" / "longitude") whether the user left it: then movement tracking restarts.
 */
class CheckGeofenceLocationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val locationTracker: LocationTracker
) : ListenableWorker(context, workerParameters) {
    /**
     * A main-looper handler, so the timeout and the evaluation run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val locations = mutableListOf<Location>()

    override fun startWork(): ListenableFuture<Result> =
        CallbackToFutureAdapter.getFuture { completer ->
            locationTracker.setCallback(object : LocationTrackerListener {
                override fun onLocation(location: Location) {
                    // Only fixes with an accuracy radius of 30 m or less are kept.
                    if (location.accuracy <= 30.0f) {
                        locations.add(location)
                    }
                }
            })
            locationTracker.startUpdates()
            // Fires 15,000 ms after updates start. The work reports success whether or not
            // anything was decided.
            handler.postDelayed({
                locationTracker.stopUpdates()
                evaluate()
                completer.set(Result.success())
            }, TimeUnit.SECONDS.toMillis(15))
            "CheckGeofenceLocationWorker"
        }

    override fun onStopped() {
        super.onStopped()
        // Removing all callbacks cancels the pending timeout, so after a stop, evaluate never runs
        // and this worker never completes the future.
        handler.removeCallbacksAndMessages(null)
        locationTracker.stopUpdates()
    }

    private fun evaluate() {
        // Without accurate fixes or a region nothing is decided.
        if (locations.isEmpty() || !inputData.keyValueMap.containsKey("latitude")) {
            return
        }
        // Moving fast enough: restart tracking without checking the distance.
        if (locations.map { it.speed }.average() >= 1.3) {
            TimeClockHelper.restartMovementTracking()
            return
        }
        val fenceLocation = Location("").apply {
            // Only the presence of "latitude" was checked, so a missing "longitude" falls back to
            // 0.0.
            latitude = inputData.getDouble("latitude", 0.0)
            longitude = inputData.getDouble("longitude", 0.0)
        }
        // The best fix lies more than 50 m from the region centre: the user has left it.
        val accurateLocation = locations.minByOrNull { it.accuracy }!!
        // A distance of exactly 50 m already counts as having left; 49.9 m leaves tracking as it
        // is.
        if (accurateLocation.distanceTo(fenceLocation) >= 50.0f) {
            TimeClockHelper.restartMovementTracking()
        }
    }

    /**
     * The factory hands the same LocationTracker to every worker it creates.
     */
    class CheckGeofenceLocationWorkerFactory(
        private val locationHandler: LocationTracker
    ) : factory.WorkerFactory {
        override fun create(context: Context, workerParameters: WorkerParameters): ListenableWorker =
            CheckGeofenceLocationWorker(context, workerParameters, locationHandler)
    }
}
