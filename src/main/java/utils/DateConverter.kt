/*
 * Converts between the server's date-time texts, Date objects and epoch milliseconds, and turns
 * time-of-day texts into minutes. All parsing and formatting use the device's default locale and
 * time zone, with a new formatter for each call. Several methods are aliases that forward to
 * another one, so behaviour lives in the target method.
 */
package utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Conversions between the server's "yyyy-MM-dd HH:mm:ss" texts (device time zone), dates and
 * epoch milliseconds, and "HH:mm:ss" durations.
 */
object DateConverter {
    private const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"
    private const val TIME = "HH:mm:ss"

    /**
     * A fresh SimpleDateFormat per call, since that class keeps parse state and is not safe to
     * share between threads.
     */
    private fun formatter(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault())

    /** Epoch millis of [dateTime], or null when it is null or does not parse. */
    @JvmStatic
    fun toMillis(dateTime: String?): Long? =
        try {
            // Null input skips parsing; text that does not match the pattern throws and is caught
            // below.
            dateTime?.let { formatter(DATE_TIME).parse(it)?.time }
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun toMillis(date: Date): Long = date.time

    /**
     * The same as toMillis on a text.
     */
    @JvmStatic
    fun toTimestamp(dateTime: String?): Long? = toMillis(dateTime)

    /**
     * Returns its argument unchanged.
     */
    @JvmStatic
    fun toTimestamp(millis: Long): Long = millis

    /** [millis] as "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun formatTime(millis: Long): String = formatter(DATE_TIME).format(Date(millis))

    /** The time of day of [date] as "HH:mm". */
    @JvmStatic
    fun formatTime(date: Date): String = formatter("HH:mm").format(date)

    /** An "HH:mm:ss" text as a date on the epoch day. */
    @JvmStatic
    fun toDate(time: String?): Date = formatter(TIME).parse(time ?: "00:00:00")!!

    /** An "HH:mm:ss" (or "HH:mm") duration as whole minutes: "01:30:00" gives 90. */
    @JvmStatic
    fun toMinutes(time: String): Int {
        val parts = time.split(":")
        // Needs at least hours and minutes separated by a colon; seconds are ignored, so
        // "01:30:59" also gives 90.
        return parts[0].toInt() * 60 + parts[1].toInt()
    }

    /** [dateTime] moved by [amount] of the [Calendar] field [field], or null when it does not parse. */
    @JvmStatic
    fun addToDate(dateTime: String?, amount: Int, field: Int): String? {
        val date = toMillis(dateTime) ?: return null
        // Calendar does the shift, so day overflow rolls into the next month or year, and negative
        // amounts move back.
        val calendar = Calendar.getInstance().apply { timeInMillis = date }
        calendar.add(field, amount)
        // Reformatted with the same pattern, so the result parses again with toMillis.
        return formatter(DATE_TIME).format(calendar.time)
    }
}
