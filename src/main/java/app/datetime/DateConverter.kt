package app.datetime

import logging.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Converts the given time, in milliseconds, to integer seconds.
 *
 * @param millis the time in milliseconds.
 */
fun toSeconds(millis: Long): Long {
    // Integer division truncates toward zero, so 1999 gives 1 and -1500 gives -1.
    return millis / 1000
}

/**
 * Converts the given time, in milliseconds, to a `String` in the format "yyyy-MM-dd HH:mm:ss".
 *
 * @param millis the time in milliseconds.
 */
fun formatTimestamp(millis: Long): String {
    val date = Date(millis)
    var timestamp = ""
    try {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; the time zone is the
        // JVM default. On failure the empty string is returned.
        timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date)
    } catch (e: Exception) {
        Logger.d(e)
    }

    return timestamp
}

/**
 * Parses a `String` in the format "HH:mm:ss" and returns a `Long` representing the time, in milliseconds.
 *
 * @receiver a `String` representing the time
 * @return the time, in milliseconds, or 0 if it cannot be parsed
 */
fun String.parseTimeOfDayMillis(): Long {
    return try {
        val formatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        // With only a time pattern the date part is the epoch day, so "01:00:00" in a UTC zone
        // gives 3600000. Any failure returns 0.
        formatter.parse(this).time
    } catch (e: Exception) {
        0
    }

}

/**
 * Converts a "HH:mm" string to the total number of minutes.
 */
fun String.parseHoursMinutes(): Int {
    // "1:30" gives 90. Input without a colon throws IndexOutOfBoundsException, and non-digits
    // throw NumberFormatException.
    val parts = split(":")
    val hours = parts[0].toInt()
    val minutes = parts[1].toInt()
    val totalMinutes = hours * 60
    return totalMinutes + minutes
}

fun parseDate(date: String, format: String = "yyyy-MM-dd HH:mm:ss") : Long? {
    val formatter = SimpleDateFormat(format, Locale.getDefault())
    return try {
        // Any parse failure gives null instead of an exception.
        formatter.parse(date)?.time
    } catch (e: Exception) {
        null
    }
}

fun shiftDate(date: String, amount: Int, field: Int, format: String = "yyyy-MM-dd HH:mm:ss"): String {
    val formatter = SimpleDateFormat(format, Locale.getDefault())
    // A malformed date throws ParseException here, unlike parseDate.
    val result = formatter.parse(date)
    val calendar = Calendar.getInstance()
    calendar.time = result
    calendar.add(field, amount)
    return formatter.format(calendar.time)
}

fun String.nextDay(): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val result = formatter.parse(this)
    val calendar = Calendar.getInstance()
    calendar.time = result
    // Adding to DAY_OF_YEAR carries into month and year, so the last day of a year becomes the
    // first of the next.
    calendar.add(Calendar.DAY_OF_YEAR, 1)
    return formatter.format(calendar.time)
}

fun String.previousDay(): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val result = formatter.parse(this)
    val calendar = Calendar.getInstance()
    calendar.time = result
    calendar.add(Calendar.DAY_OF_YEAR, -1)
    return formatter.format(calendar.time)
}

/**
 * 125 gives "2 hours 5 minutes", and 60 gives "1 hour".
 */
fun formatMinutes(m: Int): String {
    val hours = m / 60
    val minutes = m % 60
    if (hours > 0 && minutes > 0) {
        return "$hours hour${if (hours > 1) "s" else ""} $minutes minute${if (minutes > 1) "s" else ""}"
    } else if (hours > 0) {
        return "$hours hour${if (hours > 1) "s" else ""}"
    } else {
        return "$minutes minute${if (minutes > 1) "s" else ""}"
    }
}
