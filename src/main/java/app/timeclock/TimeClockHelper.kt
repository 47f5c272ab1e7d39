package app.timeclock

import java.text.DateFormatSymbols
import java.util.Date
import android.provider.MediaStore
import androidx.core.location.LocationManagerCompat
import android.provider.Settings
import android.os.PowerManager
import android.net.Uri
import android.location.LocationManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.location.Location
import android.os.Build
import androidx.core.content.ContextCompat
import app.notification.ClockAlarmScheduler
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.LocationPermissions
import tech.branozo.atto.application.App
import tech.branozo.atto.network.dbModels.BreaksItem
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import tech.branozo.atto.network.init.PayrollScheduler
import tech.branozo.atto.network.init.Weekday
import timesheet2.TimeSheetItem
import tech.branozo.atto.ui.timeclock.oldimpl.services.LocationService
import tech.branozo.atto.ui.walkthrough.WalkthroughActivity
import work.WorkScheduler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeClockHelper {
    val instance: TimeClockHelper
        get() = this

    val minuteStrings: Array<String> = Array(60) { String.format("%02d", it) }

    /** A "#RRGGBB" (or named) color as a color int; null when it does not parse. */
    fun parseColorOrNull(color: String?): Int? = runCatching { android.graphics.Color.parseColor(color) }.getOrNull()

    /** A rounded rectangle filled with [backgroundColor] and outlined in [strokeColor]. */
    fun createRoundedBackground(context: Context, backgroundColor: Int, strokeColor: Int, radiusDp: Float) =
        android.graphics.drawable.GradientDrawable().apply {
            val density = context.resources.displayMetrics.density
            setColor(backgroundColor)
            setStroke(density.toInt().coerceAtLeast(1), strokeColor)
            cornerRadius = radiusDp * density
        }

    fun formatDate(date: java.util.Date, pattern: String): String = app.extensions.DateUtils.format(date, pattern)

    /** A server time (yyyy-MM-dd HH:mm:ss) relative to now, e.g. "5 minutes ago" for a member's last location update. */
    fun formatRelativeTime(time: String): String =
        android.text.format.DateUtils.getRelativeTimeSpanString(app.extensions.DateUtils.parseDate(time).time).toString()

    val paidStatusOptions: List<String>
        get() = listOf(LocalizedLabels.translate("paid"), LocalizedLabels.translate("unpaid"))

    @JvmName("minuteStringArray")
    fun getMinuteStrings(): Array<String> = minuteStrings

    @JvmName("paidStatusOptionList")
    fun getPaidStatusOptions(): List<String> = paidStatusOptions

    fun getHoursOfDay(): List<String> = (0..23).map { it.toString() }

    fun getHoursOfWeek(): List<String> = (0..168).map { it.toString() }

    fun getRadiusOptions(): List<String> = (1..10).map { (it * 100).toString() }

    /** The company's weekdays as init sent them (id 0 = Sunday); the device's names until then. */
    private var companyWeekdays: List<Weekday> = emptyList()

    fun setWeekdays(weekdays: List<Weekday>) {
        companyWeekdays = weekdays
    }

    /** The payroll schedules init sent. */
    private var companyPayrollSchedulers: List<PayrollScheduler> = emptyList()

    fun setPayrollSchedulers(schedulers: List<PayrollScheduler>) {
        companyPayrollSchedulers = schedulers
    }

    val payrollSchedulers: List<PayrollScheduler>
        get() = companyPayrollSchedulers

    /** The weekdays the payroll settings screen offers (id 0 = Sunday). */
    fun getAvailableWeekDays(): List<Weekday> = getWeekdays()

    fun getWeekdays(): List<Weekday> = companyWeekdays.ifEmpty {
        (0..6).map { Weekday(it, DateFormatSymbols.getInstance().weekdays[it + 1]) }
    }

    /**
     * The next two weeks of dates from the latest [startDay] weekday (id 1 = that day), named
     * like "3 Jun" (the payroll screens read the month back from that name), for picking a
     * bi-weekly payroll close.
     */
    fun getWeekDates(startDay: Int?): List<TimeSheetItem> {
        val calendar = Calendar.getInstance()
        while (calendar[Calendar.DAY_OF_WEEK] - 1 != (startDay ?: 0)) calendar.add(Calendar.DAY_OF_MONTH, -1)
        val format = SimpleDateFormat("d MMM", Locale.getDefault())
        return (1..14).map { id ->
            TimeSheetItem(id, format.format(calendar.time)).also { calendar.add(Calendar.DAY_OF_MONTH, 1) }
        }
    }

    fun getOrdinalDaysOfMonth(): List<TimeSheetItem> = (1..31).map { day ->
        val suffix = if (day in 11..13) "th" else when (day % 10) { 1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th" }
        TimeSheetItem(day, "$day$suffix")
    }

    fun getOrdinalMonthDates(): List<TimeSheetItem> = getOrdinalDaysOfMonth()

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Opens the screen as the root of a new task, so Back does not return to the caller.
     */
    fun launchActivity(context: Context, activityClass: Class<out Activity>) {
        context.startActivity(Intent(context, activityClass).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    /**
     * Ends the session: drops the token and the stored user, stops tracking and returns to the
     * walkthrough.
     */
    fun resetAppData(context: Context) {
        FeatureFlags.setToken()
        FeatureFlags.setCurrentUser(null)
        stopLocationService()
        launchActivity(context, WalkthroughActivity::class.java)
    }

    fun logAnalyticsEvent(name: String, value: String) {
        App.instance.mFirebaseAnalytics.logEvent(name, Bundle().apply { putString(name, value) })
    }

    fun stopGeofenceService() {
        val context = App.instance.applicationContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) WorkScheduler.cancelGeofenceLocationWork(context)
        else context.stopService(Intent(context, tech.branozo.atto.services.CheckGeoFenceLocationService::class.java))
    }

    fun stopMovementService() {
        WorkScheduler.cancelMovementWork(App.instance.applicationContext)
    }

    fun restartMovementTracking() {
        val context = App.instance.applicationContext
        WorkScheduler.cancelMovementWork(context)
        WorkScheduler.scheduleMovement(context)
    }

    private fun makeLocation(
        lat: Double,
        lng: Double
    ): Location {
        val loc = Location("")
        loc.latitude = lat
        loc.longitude = lng
        return loc
    }

    /**
     * Schedule clock-in reminder notification
     * @param userSettingsResponse user settings to process notification data and display it
     */
    fun scheduleClockInReminder(
        userSettingsResponse: UserSettingsResponse,
        cancel: Boolean = true
    ) {
        // The clock-in reminder is always cleared first, so turning the setting off or emptying
        // the time leaves no stale alarm.
        ClockAlarmScheduler.cancelClockInAlarm()
        if (cancel)
            ClockAlarmScheduler.cancelClockOutAlarm()

        if (userSettingsResponse.reminders.clockinReminderCheck) {
            val inReminder = userSettingsResponse.reminders.clockinReminder
            if (inReminder.contains(":")) {
                // Expects "HH:mm"; a value without a colon is skipped, one with non-numeric parts
                // throws here, since nothing catches it.
                val parts = inReminder.split(":")
                val hours = parts[0].toInt()
                val minutes = parts[1].toInt()

                // Targets today at the given time even if that time has already passed, e.g.
                // "08:30" set at 10:00 gives a timestamp in the past.
                val target = Calendar.getInstance()
                target[Calendar.HOUR_OF_DAY] = hours
                target[Calendar.MINUTE] = minutes
                target[Calendar.SECOND] = 0
                target[Calendar.MILLISECOND] = 0

                ClockAlarmScheduler.scheduleClockInAlarm(target.timeInMillis)
            }
        }
    }

    /**
     * Schedule clock-out reminder notification
     * @param userSettingsResponse user settings to process notification data and display it
     */
    fun scheduleClockOutReminder(
        userSettingsResponse: UserSettingsResponse,
        timesheet: TimeSheetResponse?,
        cancel: Boolean = true
    ) {
        if (cancel)
            ClockAlarmScheduler.cancelClockInAlarm()

        // Unlike the clock-in variant, the clock-out reminder is the one always cleared, and
        // cancel controls the clock-in one.
        ClockAlarmScheduler.cancelClockOutAlarm()

        if (userSettingsResponse.reminders.clockoutReminderCheck) {
            val outReminder = userSettingsResponse.reminders.clockoutReminder
            if (outReminder.contains(":")) {
                val parts = outReminder.split(":")
                val hours = parts[0].toInt()
                val minutes = parts[1].toInt()

                val target = Calendar.getInstance()
                target[Calendar.HOUR_OF_DAY] = hours
                target[Calendar.MINUTE] = minutes
                target[Calendar.SECOND] = 0
                target[Calendar.MILLISECOND] = 0

                ClockAlarmScheduler.scheduleClockOutAlarm(target.timeInMillis)
            }
        }

        // Clocked-in interval reminders are rescheduled only when a timesheet is given; otherwise
        // the existing ones are left alone.
        timesheet?.let { scheduleClockReminders(userSettingsResponse, it) }
    }

    /**
     * Schedule clocked-in enterval reminders
     * @param ts timesheet to fetch timestamp data
     * @param settings user settings to process notification data and display it
     */
    private fun scheduleClockReminders(
        settings: UserSettingsResponse,
        ts: TimeSheetResponse
    ) {
        ClockAlarmScheduler.cancelClockedInReminders()

        if (settings.reminders.clockin12hours) {
            val outReminder = Calendar.getInstance()
            // Elapsed time since clock-in; a reminder is scheduled only while its threshold is
            // still ahead, e.g. 5 hours in gives an alarm 7 hours from now.
            val diff = outReminder.timeInMillis - ts.startTime

            if (diff < TimeUnit.HOURS.toMillis(12)) {
                outReminder.timeInMillis = ts.startTime
                // Adding hours through Calendar follows local time, so across a DST change the
                // alarm may differ from exactly 12 hours of elapsed time.
                outReminder.add(Calendar.HOUR_OF_DAY, 12)
                ClockAlarmScheduler.scheduleLongShiftAlarm(
                    "clock_in_for_12_hours",
                    outReminder.timeInMillis
                )
            }
        }
        if (settings.reminders.clockin24hours) {
            val outReminder = Calendar.getInstance()
            val diff = outReminder.timeInMillis - ts.startTime

            if (diff < TimeUnit.HOURS.toMillis(24)) {
                outReminder.timeInMillis = ts.startTime
                outReminder.add(Calendar.HOUR_OF_DAY, 24)

                ClockAlarmScheduler.scheduleLongShiftAlarm(
                    "clock_in_for_24_hours",
                    outReminder.timeInMillis
                )
            }
        }
    }

    /**
     * Calculate elapsed work time: now - start timestamp - breaks
     * @param clockedTimeSheet
     * @param breaks
     * @return elapsed work timestamp
     */
    fun getElapsedWorkTime(
        clockedTimeSheet: TimeSheetResponse,
        breaks: List<BreaksItem>?
    ): Long {
        val startTime = clockedTimeSheet.startTime
        // Null breaks count as no break time.
        val breakTime = breaks?.let { getTotalBreakTime(it) } ?: 0L
        val now = Calendar.getInstance()
        // Open breaks are not subtracted, so time spent on a break still running counts as work
        // time here.
        return now.timeInMillis - startTime - breakTime
    }

    /**
     * Returns total break time between breaks start and end timestamps
     * @param breaks
     * @return total break timestamp
     */
    fun getTotalBreakTime(breaks: List<BreaksItem>): Long {
        var breakTime: Long = 0
        for (br in breaks) {
            // Breaks without an end are still running and are skipped.
            if (br.end == null) continue
            breakTime += br.endTime - br.startTime
        }
        return breakTime
    }

    /**
     * Returns true if the current geolocation point is within the job site borders
     * @param lat0 current latitude
     * @param lng0 current longitude
     * @param jobSites job sites
     * @param locationTollerance offset to extend site area
     * @return true if current point is within job site area
     */
    fun isWithinJobSite(
        lat0: Double,
        lng0: Double,
        jobSites: MutableList<FavoriteLocation>,
        locationTollerance: Float
    ): Boolean {
        if (jobSites.isEmpty())
            return false

        for (fl in jobSites) {
            // Every site must have lat, lng and radius set; a null throws.
            val siteLat = fl.lat!!
            val siteLng = fl.lng!!

            val siteLocation = makeLocation(siteLat, siteLng)
            val currentLocation = makeLocation(lat0, lng0)
            // site radius is given in feet, distances are in meters
            val radius: Double = (fl.radius!!.toInt() / 3.2808) + locationTollerance

            val distance = currentLocation.distanceTo(siteLocation)
            // The first site in range wins; the order of the remaining sites does not matter.
            if (distance <= radius)
                return true
        }
        return false
    }

    /**
     * Round timestamp in boundaries
     * @param time timestamp to round
     * @param minutes boundary
     */
    fun roundToInterval(time: Long, minutes: Int): Long {
        return try {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            var minute = calendar[Calendar.MINUTE]
            val mod = minute % minutes
            // Rounds to the nearest multiple, half rounding up, e.g. with 15: 7 becomes 0, 8
            // becomes 15, 53 becomes 60.
            minute += if (mod * 2 >= minutes) minutes - mod else -mod
            // Reaching 60 rolls over into the next hour, which Calendar.add also carries into the
            // next day when needed.
            if (minute == 60) {
                calendar[Calendar.MINUTE] = 0
                calendar.add(Calendar.HOUR, 1)
            } else {
                calendar[Calendar.MINUTE] = minute
            }
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            calendar.timeInMillis
        } catch (ex: Exception) {
            time
        }
    }

    fun startLocationService(isJob: Boolean) {
        val context = App.instance.applicationContext
        // Without location permissions nothing starts, neither the worker nor the service.
        if (!LocationPermissions.hasPermissions(
                context,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
        ) return

        val application = App.instance.applicationContext

        // From Android 12 onward location tracking runs as scheduled work; starting a foreground
        // service from the background is restricted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            WorkScheduler.scheduleLocation(
                application,
                isJob
            )
        } else {
            Intent(
                application,
                LocationService::class.java
            ).apply {
                putExtra("isJob", isJob)
            }.also { intent ->
                if (LocationService.isRunning) return
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android 8 a background start must go through startForegroundService,
                    // and the service then has to call startForeground promptly.
                    ContextCompat.startForegroundService(
                        application,
                        intent
                    )
                } else {
                    application.startService(intent)
                }
            }
        }
    }

    fun stopLocationService() {
        val context = App.instance.applicationContext
        // Must mirror the branch in startLocationService so the same mechanism that started
        // tracking is the one stopped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            WorkScheduler.cancelLocationWork(context)
        } else {
            Intent(context, LocationService::class.java).also {
                context.stopService(it)
            }
        }
    }

    // Members the time clock screen calls.
    fun logEvent(name: String, value: String) = logAnalyticsEvent(name, value)

    fun isIgnoringBatteryOptimizations(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)

    fun openAppSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }

    /**
     * Runs onEnabled when location is switched on; otherwise opens the location settings, whose
     * result reaches the activity's onActivityResult under requestCode.
     */
    fun checkLocationSettings(context: Context, activity: Activity, requestCode: Int, onEnabled: () -> Unit) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (LocationManagerCompat.isLocationEnabled(locationManager)) {
            onEnabled()
        } else {
            activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
        }
    }

    fun calculateWorkedTime(clockedTimeSheet: TimeSheetResponse, breaks: List<BreaksItem>?): Long =
        getElapsedWorkTime(clockedTimeSheet, breaks)

    fun totalBreakTime(breaks: List<BreaksItem>): Long = getTotalBreakTime(breaks)

    /** The file path behind a picked image, or null when the provider gives none. */
    fun getRealPathFromUri(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) else null
        }

    // Members the clock-out edit sheet calls.
    fun getTwentyFourHours(): List<String> = getHoursOfDay()

    fun getTwelveHours(): List<String> = (1..12).map { it.toString() }

    fun getAmPmStrings2(): List<String> = DateFormatSymbols.getInstance().amPmStrings.toList()

    // The same lists as read by the location picker's time dialog (TimePickerDialog).
    val twentyFourHours: List<String> @JvmName("twentyFourHoursList") get() = getTwentyFourHours()
    val twelveHours: List<String> @JvmName("twelveHoursList") get() = getTwelveHours()
    val amPmStrings2: List<String> @JvmName("amPmStrings2List") get() = getAmPmStrings2()

    /** The minutes of an hour in steps, e.g. 15 gives 00, 15, 30, 45. */
    fun getMinuteIntervals(step: Int): ArrayList<String> =
        ArrayList((0 until 60 step step).map { minuteStrings[it] })

    /** Sets the calendar to the start of its day and returns it. */
    fun clearTimeOfDay(calendar: Calendar): Calendar {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    /**
     * The days from the earlier of start and the pivot's day up to end (not included), each at
     * the start of its day; first is their count.
     */
    fun buildDateRange(start: Date, pivot: Date, end: Date): Pair<Int, List<Date>> {
        val day = clearTimeOfDay(Calendar.getInstance().apply { time = if (pivot.before(start)) pivot else start })
        val days = ArrayList<Date>()
        while (day.time.before(end)) {
            days.add(day.time)
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        return days.size to days
    }

    /**
     * Fits the map to the given points, keeping [paddingDp] free at the edges; waits for the
     * map's first layout when it has no size yet.
     */
    fun showRouteOnMap(
        context: Context,
        mapView: org.osmdroid.views.MapView,
        points: List<org.osmdroid.util.GeoPoint>,
        paddingDp: Float,
        animated: Boolean = false
    ) {
        if (points.isEmpty()) return
        val box = org.osmdroid.util.BoundingBox.fromGeoPoints(points)
        val padding = utils.KeyboardUtils.dpToPx(paddingDp, context)
        if (mapView.isLayoutOccurred) {
            mapView.zoomToBoundingBox(box, animated, padding)
        } else {
            mapView.addOnFirstLayoutListener { _, _, _, _, _ -> mapView.zoomToBoundingBox(box, animated, padding) }
        }
    }
}
