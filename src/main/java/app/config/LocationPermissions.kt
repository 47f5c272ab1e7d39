/*
 * Answers permission and device-setting questions about location, activity recognition, camera,
 * storage and notifications by asking the platform through the given Context on every call, with
 * nothing cached. Most checks funnel into hasAllPermissions, which requires every listed
 * permission to be granted, and several entry points are plain aliases of one another. Permissions
 * that became runtime permissions in Android 10 (Q) count as granted on earlier releases.
 */
package app.config

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

object LocationPermissions {
    val instance: LocationPermissions
        get() = this

    /**
     * An empty permission list returns true, because all over no elements is true.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        hasAllPermissions(context, *permissions)

    fun hasPermission(context: Context, vararg permissions: String): Boolean = hasPermissions(context, *permissions)

    fun hasBackgroundAccess(context: Context) = hasBackgroundLocation(context)

    fun hasFineLocation(context: Context): Boolean =
        hasAllPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)

    fun hasCoarseLocation(context: Context): Boolean =
        hasAllPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Either precision is enough here, while hasLocation needs both fine and coarse.
     */
    fun hasForegroundLocation(context: Context): Boolean =
        hasFineLocation(context) || hasCoarseLocation(context)

    fun hasLocationPermission(context: Context): Boolean = hasLocation(context)

    /**
     * Despite its general name, this checks only activity recognition.
     */
    fun isGranted(context: Context): Boolean = hasActivityRecognition(context)

    fun hasActivityRecognition(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasAllPermissions(context, Manifest.permission.ACTIVITY_RECOGNITION)
        } else true

    fun hasLocationPermissions(context: Context, vararg permissions: String): Boolean = hasPermissions(context, *permissions)

    fun isLocationEnabled(context: Context): Boolean = isLocationServicesEnabled(context)

    fun hasAllPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * On Q and later only the background permission is checked, not the foreground ones.
     */
    fun hasBackgroundLocation(context: Context) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else true

    fun hasCameraAndStorage(context: Context) =
        hasCamera(context) && hasStorage(context)

    fun hasCamera(context: Context): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Both must be granted, so a user who allowed only approximate location gets false here but
     * true from hasForegroundLocation.
     */
    fun hasLocation(context: Context): Boolean =
        hasAllPermissions(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

    /**
     * Reflects the app-wide notification switch the user controls, not a manifest permission.
     */
    fun hasNotificationsEnabled(context: Context) =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun hasStorage(context: Context) =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Reports whether the device's location setting is on, independent of any app permission.
     */
    fun isLocationServicesEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        return androidx.core.location.LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
