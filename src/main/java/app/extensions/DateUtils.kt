/*
 * Converts between Date, epoch millis, Calendar and text. Every parse and format goes through
 * formatter(), which builds a new SimpleDateFormat per call, and changeFormat, which reads text
 * with one pattern and writes it with another. Most public names are aliases that end in format,
 * parseDate or changeFormat. @JvmStatic with @JvmOverloads lets Java call them as static methods
 * with the default arguments left out.
 */
package app.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date and time text helpers. Dates travel between the app and its server as
 * "yyyy-MM-dd HH:mm:ss" ([DATE_TIME]) in the device time zone unless a pattern is given.
 * Where a call takes `utc`, true reads and writes the text in UTC instead.
 */
object DateUtils {

    const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"
    private const val TIME = "HH:mm"

    /**
     * A fresh SimpleDateFormat per call means the non-thread-safe class is never shared between
     * calls; it parses leniently, as SimpleDateFormat does by default, and uses the device locale
     * for digits and names.
     */
    private fun formatter(pattern: String, utc: Boolean = false) =
        SimpleDateFormat(pattern, Locale.getDefault()).apply {
            if (utc) timeZone = TimeZone.getTimeZone("UTC")
        }

    @JvmStatic
    fun format(date: Date, pattern: String): String = formatter(pattern).format(date)

    @JvmStatic
    @JvmOverloads
    fun formatDate(date: Date, pattern: String = DATE_TIME): String = format(date, pattern)

    /** [date] read with [fromPattern] and written with [toPattern]. */
    @JvmStatic
    fun formatDate(date: String, fromPattern: String, toPattern: String): String =
        changeFormat(date, fromPattern, toPattern)

    /** The same, under the name the date range dialog uses. */
    @JvmStatic
    fun reformatDate(date: String, fromPattern: String, toPattern: String): String =
        formatDate(date, fromPattern, toPattern)

    @JvmStatic
    fun formatDateWithPattern(date: Date, pattern: String): String = format(date, pattern)

    /** Throws [java.text.ParseException] when [date] does not match [pattern]. */
    @JvmStatic
    @JvmOverloads
    fun parseDate(date: String, pattern: String = DATE_TIME): Date = formatter(pattern).parse(date)!!

    @JvmStatic
    fun parse(date: String, pattern: String): Date = parseDate(date, pattern)

    @JvmStatic
    fun parseTime(dateTime: String): Date = parseDate(dateTime)

    @JvmStatic
    fun parseCalendar(dateTime: String): Calendar =
        Calendar.getInstance().apply { time = parseDate(dateTime) }

    @JvmStatic
    fun toMillis(dateTime: String): Long = parseDate(dateTime).time

    /** The time of day of [date] as "HH:mm". */
    @JvmStatic
    fun formatTime(date: Date): String = format(date, TIME)

    @JvmStatic
    fun formatTime(millis: Long): String = formatTime(Date(millis))

    /** A "yyyy-MM-dd HH:mm:ss" or "HH:mm:ss" text as "HH:mm". */
    @JvmStatic
    fun formatTime(time: String): String =
        changeFormat(time, if (time.length > 8) DATE_TIME else "HH:mm:ss", TIME)

    /**
     * Both formatters get the same zone: the device zone when utc is false, UTC when it is true.
     * For example, in an English locale "14:05:00" from "HH:mm:ss" to "h:mm a" gives "2:05 PM"
     * either way.
     */
    @JvmStatic
    @JvmOverloads
    fun changeFormat(time: String, fromPattern: String, toPattern: String, utc: Boolean = false): String =
        formatter(toPattern, utc).format(formatter(fromPattern, utc).parse(time)!!)

    @JvmStatic
    @JvmOverloads
    fun convertTimeFormat(time: String, fromPattern: String, toPattern: String, utc: Boolean = false): String =
        changeFormat(time, fromPattern, toPattern, utc)

    @JvmStatic
    fun convertTime(time: String, fromPattern: String, toPattern: String, utc: Boolean): String =
        changeFormat(time, fromPattern, toPattern, utc)

    @JvmStatic
    fun formatTime(time: String, fromPattern: String, toPattern: String, utc: Boolean): String =
        changeFormat(time, fromPattern, toPattern, utc)

    @JvmStatic
    fun convertTimeTo12Hour(time: String, fromPattern: String, toPattern: String, utc: Boolean): String =
        changeFormat(time, fromPattern, toPattern, utc)

    /**
     * Time text as formatted on newer Android versions holds narrow or non-breaking spaces
     * ("9:00\u202FAM"); they become plain spaces so the server can read the text.
     */
    @JvmStatic
    fun normalizeString(text: String): String =
        text.replace('\u202F', ' ').replace('\u00A0', ' ').trim()

    @JvmStatic
    fun escapeText(text: String): String = normalizeString(text)
}
