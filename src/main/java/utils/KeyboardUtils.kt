/*
 * Static helpers callable from Java as well as Kotlin: hiding and showing the soft keyboard,
 * dp-to-pixel conversion, status bar colour, saturation colour filters, and day-level calendar
 * work in the device's default time zone. Many functions are alternative names that forward to one
 * implementation, so behaviour changes belong in the target method. Nothing is kept between calls,
 * though clearTime changes the calendar it is given.
 */
package utils

import android.app.Activity
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.IBinder
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The app's small view helpers: soft keyboard, dp to px, status bar colour, map tile filters and a
 * few calendar helpers.
 */
object KeyboardUtils {

    /**
     * Lets Java code reach the object through an instance getter.
     */
    @JvmStatic
    val instance: KeyboardUtils get() = this

    /**
     * Truncated toward zero: 10 dp at density 2.75 is 27.5, giving 27 px.
     */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /**
     * The same as dpToPx.
     */
    @JvmStatic
    fun convertDpToPx(dp: Float, context: Context): Int = dpToPx(dp, context)

    @JvmStatic
    fun hideKeyboard(context: Context, windowToken: IBinder?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 asks for hiding with no extra conditions.
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /** Hides the keyboard of the focused view of [context] when it is an Activity. */
    @JvmStatic
    fun hideKeyboard(context: Context) {
        // Nothing happens for a non-Activity context or when no view has focus.
        val view = (context as? Activity)?.currentFocus ?: return
        hideKeyboard(context, view.windowToken)
    }

    @JvmStatic
    fun showKeyboard(view: View, context: Context) {
        // Focus comes first, since the keyboard is shown for the focused view.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is a weak request that the system may decline.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The same as showKeyboard.
     */
    @JvmStatic
    fun openEditor(view: View, context: Context) = showKeyboard(view, context)

    /** Sets the status bar of [window] to the colour resource [colorRes]. */
    @JvmStatic
    fun applyStatusBarColor(window: Window, context: Context, colorRes: Int) {
        // statusBarColor only takes effect when the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(context, colorRes)
    }

    /**
     * configureWindow and the resource-taking setupWindow both do exactly what applyStatusBarColor
     * does.
     */
    @JvmStatic
    fun configureWindow(window: Window, context: Context, colorRes: Int) =
        applyStatusBarColor(window, context, colorRes)

    @JvmStatic
    fun setupWindow(window: Window, context: Context, colorRes: Int) =
        applyStatusBarColor(window, context, colorRes)

    /** With [enabled], sets the status bar of [activity] to the colour value [color]. */
    @JvmStatic
    fun setupWindow(enabled: Boolean, color: Int, activity: Activity, context: Context) {
        // When disabled, the window is left as it is.
        if (!enabled) return
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Here color is a colour value, not a resource id.
        activity.window.statusBarColor = color
    }

    /** A filter that lowers colour saturation to [saturation] (0 = grey, 1 = unchanged). */
    @JvmStatic
    fun createSaturationFilter(saturation: Float): ColorMatrixColorFilter =
        ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(saturation) })

    /**
     * createColorFilter, tileColorFilter and colorFilter all build the same saturation filter.
     */
    @JvmStatic
    fun createColorFilter(saturation: Float): ColorMatrixColorFilter = createSaturationFilter(saturation)

    @JvmStatic
    fun tileColorFilter(saturation: Float): ColorMatrixColorFilter = createSaturationFilter(saturation)

    @JvmStatic
    fun colorFilter(saturation: Float): ColorMatrixColorFilter = createSaturationFilter(saturation)

    /** Sets the time of day of [calendar] to midnight and returns it. */
    @JvmStatic
    fun clearTime(calendar: Calendar): Calendar {
        // Changes and returns the given calendar itself, not a copy.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    /** Every day from [from] to [to], both included, each at the time of day of [from]. */
    @JvmStatic
    fun getDatesBetween(from: Date, to: Date): List<Date> {
        val dates = ArrayList<Date>()
        // Walks a calendar set to from, keeping its time of day.
        val calendar = Calendar.getInstance()
        calendar.time = from
        // Only the day of to matters, because its time is cleared before comparing.
        val end = clearTime(Calendar.getInstance().apply { time = to })
        // A cleared clone is compared, so the time of day on from never drops the last day. From
        // day 1 at 18:00 to day 3 at 09:00 gives days 1, 2 and 3, all at 18:00; a from after to
        // gives an empty list.
        while (!clearTime(calendar.clone() as Calendar).after(end)) {
            // calendar.time returns a new Date each time, so entries already added do not move as
            // the calendar advances.
            dates.add(calendar.time)
            calendar.add(Calendar.DATE, 1)
        }
        return dates
    }

    /** The device time zone's current offset from UTC, in hours. */
    @JvmStatic
    fun getTimezoneOffset(): Float {
        val zone = TimeZone.getDefault()
        // Divides the current offset, daylight saving included, by the milliseconds in an hour:
        // 19,800,000 ms gives 5.5.
        return zone.getOffset(System.currentTimeMillis()) / 3_600_000f
    }

    /** Whether the device time zone is in daylight saving time now. */
    @JvmStatic
    fun getTimezoneDst(): Boolean = TimeZone.getDefault().inDaylightTime(Date())
}
