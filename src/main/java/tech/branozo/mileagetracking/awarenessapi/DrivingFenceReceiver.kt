/*
 * Handles Awareness fence callbacks. When either driving fence key reports TRUE, it loads the
 * current drive state through the injected use case. It starts mileage tracking only if tracking
 * is enabled, a timesheet is open with a non-null id, and the service has location permission.
 * Other keys, and FALSE or UNKNOWN states, do nothing.
 */
package tech.branozo.mileagetracking.awarenessapi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.awareness.fence.FenceState
import dagger.android.AndroidInjection
import usecase.GetDriveInformationUseCase
import javax.inject.Inject
import app.mileage.MileageTrackingManager

internal class DrivingFenceReceiver : BroadcastReceiver() {

    @Inject lateinit var getDriveInformationUseCase: GetDriveInformationUseCase

    companion object {
        const val START_DRIVING_FENCE_KEY = "start_driving_fence_key"
        const val DURING_DRIVING_FENCE_KEY = "during_driving_fence_key"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must run before checkDrivingFence reads the lateinit use case, or that access
        // throws.
        AndroidInjection.inject(this, context)
        val fenceState = FenceState.extract(intent)
        // A callback without a fence key is dropped.
        val key = fenceState.fenceKey ?: return
        when (key) {
            START_DRIVING_FENCE_KEY, DURING_DRIVING_FENCE_KEY -> {
                when (fenceState.currentState) {
                    FenceState.TRUE -> checkDrivingFence(context)
                }
            }
        }
    }

    private fun checkDrivingFence(context: Context) {
        val mileageTrackingState = getDriveInformationUseCase.getDriveInformation(context)
        val trackingId = mileageTrackingState.timesheetId
        val isTracking = mileageTrackingState.isTrackingEnabled && mileageTrackingState.isTimeSheetOpen
        if (isTracking && trackingId != null && mileageTrackingState.isServiceWithLocationPermission) {
            MileageTrackingManager.startTracking(trackingId)
        }
    }
}
