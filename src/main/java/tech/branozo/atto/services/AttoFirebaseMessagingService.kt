/*
 * Receives Firebase push messages and routes each one by its "type" value to a location-settings
 * sync, a full local logout, a chat notification with a delivery receipt, a purchase analytics
 * event, or schedule reminder handling. There are two entry points. onMessageReceived reads the
 * message data map, while handleIntent reads the raw intent extras and also shows time-off,
 * shift-trade and cover-request notifications while the app is in the foreground. Schedule work
 * runs on a coroutine scope owned by the service. The schedule handler is built in onCreate after
 * injection, so it must exist before either entry point uses it. Each path logs a receive
 * analytics event after dispatch, even when dispatch throws.
 */
package tech.branozo.atto.services

import logging.Logger
import dagger.android.AndroidInjection
import app.notification.ChatNotifier
import app.notification.ClockAlarmScheduler
import app.notification.TimeOffNotifier
import app.notification.CoverRequestNotifier
import app.notification.ShiftTradeNotifier
import analytics.AnalyticsLogger
import analytics.TrackingEvent
import app.config.FeatureFlags
import app.config.LocationPermissions
import device.DeviceInfo
import app.timeclock.TimeClockHelper
import app.dao.PayrollStore
import app.dao.TimeSheetStore
import app.dao.UserSettingsStore
import app.db.migration.DatabaseMigrations
import app.di.AttoApiProvider
import app.extensions.enqueueWithCallbacks
import app.mileage.MileageTrackingManager
import app.shifts.repository.UpcomingShiftsRepository
import events.LogoutEvent
import schedulers.SchedulerProvider
import work.WorkScheduler
import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.raizlabs.android.dbflow.config.FlowManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import tech.branozo.atto.application.App
import tech.branozo.atto.location.services.FirebaseLocationService
import tech.branozo.atto.network.MessageResponse

class AttoFirebaseMessagingService : FirebaseMessagingService() {

    private val supervisorJob = SupervisorJob()
    /**
     * Work launched here runs off the main thread, and onDestroy lets it finish without taking new work. A failing
     * child does not cancel its siblings because of the SupervisorJob.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + supervisorJob)
    /**
     * Built in onCreate from the injected repository. Any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scheduleNotificationHandler: ScheduleNotificationHandler

    /**
     * Reads the process-wide lifecycle, so it is true while the process lifecycle is STARTED or
     * RESUMED, whatever this service is doing.
     */
    private val isAppInForeground: Boolean
        get() = ProcessLifecycleOwner.get()
            .lifecycle
            .currentState
            .isAtLeast(Lifecycle.State.STARTED)

    @Inject
    lateinit var upcomingShiftsRepository: UpcomingShiftsRepository

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A message with an empty data map is ignored entirely, including the analytics event at
        // the end.
        if (remoteMessage.data.isNotEmpty()) {
            try {
                // A null result is only logged. Types with no branch below fall to the else branch
                // and are only logged too.
                val notificationType = NotificationType.fromValue(remoteMessage.data["type"])
                when (notificationType) {
                    null -> Logger.error("Notification type is null")
                    NotificationType.SYNC -> syncLocationSettings()
                    NotificationType.LOGOUT -> logout()
                    NotificationType.CHAT -> showChatNotification(remoteMessage)
                    NotificationType.SUBSCRIBED -> trackPurchase(remoteMessage)
                    // All six schedule types share one handler call. It runs in a coroutine so
                    // this callback returns without waiting. Extras are passed as null because the
                    // data comes from remoteMessage.
                    NotificationType.SCHEDULE_SHIFT_UPDATED,
                    NotificationType.SCHEDULE_SHIFT_PUBLISHED,
                    NotificationType.SCHEDULE_PUBLISHED,
                    NotificationType.SCHEDULE_SHIFT_DELETED,
                    NotificationType.SCHEDULE_SHIFT_DROPPED,
                    NotificationType.SCHEDULE_SHIFT_REPLACED -> {
                        coroutineScope.launch {
                            scheduleNotificationHandler.handleScheduleNotificationReminders(
                                remoteMessage,
                                extras = null,
                                type = notificationType
                            )
                        }
                    }
                    else -> Logger.error("Notification type is not handled: $notificationType")
                }
            } catch (exception: Exception) {
                // This catches only exceptions thrown while dispatching synchronously. Failures
                // inside launched coroutines happen later and are not caught here.
                Logger.error("Notification failed: " + exception.message)
            }
            TimeClockHelper.logAnalyticsEvent("notification_receive", "notification_receive")
        }
    }

    /**
     * Calls super first, so the library's own handling of the intent runs before the type is read
     * from the extras here.
     */
    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)

        try {
            // Reads the type straight from the intent extras, so no RemoteMessage is needed. A
            // null intent passes null to fromValue.
            val notificationType = NotificationType.fromValue(intent?.getStringExtra("type"))

            when (notificationType) {
                null -> Logger.error("Notification type is null")
                // Shift-level schedule types also show a navigation notification, but only in the
                // foreground. That check runs right after launch, without waiting for the reminder
                // coroutine.
                NotificationType.SCHEDULE_SHIFT_UPDATED,
                NotificationType.SCHEDULE_SHIFT_PUBLISHED,
                NotificationType.SCHEDULE_SHIFT_DELETED,
                NotificationType.SCHEDULE_SHIFT_DROPPED,
                NotificationType.SCHEDULE_SHIFT_REPLACED -> {
                    coroutineScope.launch {
                        scheduleNotificationHandler.handleScheduleNotificationReminders(
                            remoteMessage = null,
                            extras = intent?.extras,
                            type = notificationType
                        )
                    }
                    if (isAppInForeground) {
                        scheduleNotificationHandler.showShiftNavigationNotification(
                            intent?.extras
                        )
                    }
                }
                // SCHEDULE_PUBLISHED gets reminders only, with no navigation notification.
                NotificationType.SCHEDULE_PUBLISHED -> {
                    coroutineScope.launch {
                        scheduleNotificationHandler.handleScheduleNotificationReminders(
                            remoteMessage = null,
                            extras = intent?.extras,
                            type = notificationType
                        )
                    }
                }
                // This group and the next two show their notification only while the app is in the
                // foreground. In the background, this method does nothing for them.
                NotificationType.REQUEST_RECEIVED,
                NotificationType.REQUEST_APPROVED,
                NotificationType.REQUEST_REJECTED,
                NotificationType.APPROVED_REQUEST_CANCELED -> {
                    if (isAppInForeground) {
                        TimeOffNotifier.show(this, intent?.extras)
                    }
                }
                NotificationType.SHIFT_TRADE_REQUEST_RECEIVED,
                NotificationType.SHIFT_TRADE_REQUEST_ACCEPTED,
                NotificationType.SHIFT_TRADE_REQUEST_DECLINED -> {
                    if (isAppInForeground) {
                        ShiftTradeNotifier.show(this, intent?.extras)
                    }
                }
                NotificationType.SHIFT_COVER_REQUEST_RECEIVED,
                NotificationType.SHIFT_COVER_REQUEST_ACCEPTED,
                NotificationType.SHIFT_COVER_REQUEST_DECLINED -> {
                    if (isAppInForeground) {
                        CoverRequestNotifier.show(this, intent?.extras)
                    }
                }
                else -> Logger.error("Notification type is not handled: $notificationType")
            }
        } catch (exception: Exception) {
            Logger.error("Notification failed: " + exception.message)
        }
        // Sits outside the try, so it runs for every intent, including null types and failed
        // dispatches.
        TimeClockHelper.logAnalyticsEvent("notification_receive", "notification_receive")
    }

    override fun onCreate() {
        super.onCreate()

        // Injection has to run first, because the handler below takes the injected repository.
        AndroidInjection.inject(this)
        scheduleNotificationHandler = ScheduleNotificationHandler(this, upcomingShiftsRepository)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets reminder coroutines still running finish, and accepts no new ones after the service is destroyed.
        supervisorJob.complete()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is always stored. It is sent to the server only when FeatureFlags.hasToken
        // holds.
        FeatureFlags.deviceToken = token
        if (FeatureFlags.hasToken) DeviceInfo.sendPushToken()
    }

    private fun showChatNotification(remoteMessage: RemoteMessage) {
        val messageId = remoteMessage.data["message_id"]
        // The chat notification is shown only when the app is in the background, yet the delivery
        // receipt below is sent in both cases.
        if (!isAppInForeground) {
            ChatNotifier.show(baseContext, remoteMessage)
        }
        markMessageDelivered(messageId)
    }

    /**
     * Clears the local database and flags, then stops location, geofence, mileage and alarm state.
     * LogoutEvent is posted last, so subscribers see the already-cleared state.
     */
    private fun logout() {
        FlowManager.getDatabase(DatabaseMigrations::class.java).reset()
        FeatureFlags.resetFlags()
        TimeClockHelper.stopLocationService()
        MileageTrackingManager.removeGeoFences()
        MileageTrackingManager.stopTracking(true)
        ClockAlarmScheduler.stopUpdates()
        ClockAlarmScheduler.clearLocations()
        ClockAlarmScheduler.clearSettings()
        App.instance.eventBus.post(LogoutEvent())
    }

    private fun trackPurchase(remoteMessage: RemoteMessage) {
        val price = remoteMessage.data["amount"]
        try {
            val params = Bundle()
            params.putDouble("value", (price?.toDouble() ?: 0.0))
            params.putString("currency", "USD")
            AnalyticsLogger.logEventWithBundle(TrackingEvent.PURCHASE, params)
        } catch (e: NumberFormatException) {
            Logger.exception(e)
        }
    }

    /**
     * Does nothing unless a payroll record, an open time sheet and user settings all exist. It
     * recomputes whether location is usable, and saves and uploads the settings only when that
     * flag changed. It then restarts location tracking for mode 1 when the time sheet status is
     * not 4.
     */
    private fun syncLocationSettings() {
        val payrollStore = PayrollStore()
        val timeSheetStore = TimeSheetStore()
        val userSettingsStore = UserSettingsStore()
        if (payrollStore.get() != null) {
            val userSettings = userSettingsStore.getUserSettings()
            val openTimeSheet = timeSheetStore.getOpenTimeSheet()
            if (openTimeSheet == null || userSettings == null) {
                return
            }

            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Location mode 1 needs background access as well, mode 2 only the location permissions.
            val isBackgroundAccess = when (FeatureFlags.locationTracking) {
                // Example: in mode 1 with fine and coarse granted but background access denied,
                // this is false, so the stored flag turns off even with GPS on.
                1 -> LocationPermissions.hasPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) && LocationPermissions.hasBackgroundAccess(this)
                2 -> LocationPermissions.hasPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                else -> true
            }
            // Any tracking mode other than 1 or 2 counts as having access, so in that case only
            // the GPS provider decides the flag.
            val isEnabledGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isEnabledLocationPermission = isBackgroundAccess && isEnabledGPS
            // Comparing first avoids a local write and an API call when nothing changed. The local
            // store is written before the request, so it keeps the new value even if the upload
            // fails.
            if (userSettings.isEnabledLocationPermission != isEnabledLocationPermission) {
                userSettings.isEnabledLocationPermission = isEnabledLocationPermission
                userSettingsStore.updateUserSettings(userSettings)
                AttoApiProvider.getAttoApi()
                    .updateUserSettings(userSettings)
                    .enqueueWithCallbacks({ logTokenUpdated(it) }, { logTokenError(it) })
            }

            when {
                // Status 4 returns here, after the flag sync above, so the settings update still
                // happens for that status.
                openTimeSheet.status == 4 -> return
                userSettings.isLocationTrackingEnabled && FeatureFlags.locationTracking == 1 -> {
                    WorkScheduler.scheduleUpdateLocation(this)
                    val intent = Intent(this, FirebaseLocationService::class.java)
                    // Stopping before starting makes the location service get created again,
                    // rather than the running instance just receiving another start.
                    stopService(intent)
                    startService(intent)
                }
            }
        }
    }

    /**
     * Used as the success callback of the settings upload. The response is not read.
     */
    private fun logTokenUpdated(it: MessageResponse) {
        Logger.info("Firebase Token Updated")
    }

    private fun logTokenError(it: Throwable) {
        Logger.error("Firebase Token error: $it")
    }

    private fun markMessageDelivered(messageId: String?) {
        AttoApiProvider.getAttoApiSecondary()
            .markMessageAsDelivered(messageId ?: "")
            .subscribeOn(SchedulerProvider.scheduler())
            .observeOn(SchedulerProvider.scheduler())
            .subscribe({ logMarkedDelivered() }, { logMarkDeliveredError(it) })
    }

    private fun logMarkedDelivered() {
        Logger.info("Message marked as delivered")
    }

    private fun logMarkDeliveredError(it: Throwable) {
        Logger.error("Message failed marked as delivered: ${it.message}")
    }

    companion object

}
