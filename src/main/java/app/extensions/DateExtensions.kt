/*
 * Receiver-style Kotlin shortcuts over DateUtils, so call sites read as date.format(...) or
 * text.parseDate(); every one formats or parses with the device locale and time zone.
 */
package app.extensions

import java.util.Date

fun Date.formatDate(format: String): String = DateUtils.format(this, format)

fun Date.format(pattern: String): String = DateUtils.format(this, pattern)

fun Date.dateToString(pattern: String): String = DateUtils.format(this, pattern)

/** As "yyyy-MM-dd HH:mm:ss". */
fun Date.formatDateTime(): String = DateUtils.format(this, DateUtils.DATE_TIME)

fun Date.toDateTimeString(): String = formatDateTime()

/**
 * Throws ParseException when the text does not fit the pattern, which defaults to DATE_TIME.
 */
fun String.parseDate(pattern: String = DateUtils.DATE_TIME): Date = DateUtils.parseDate(this, pattern)

fun String.convertDate(fromPattern: String, toPattern: String): String =
    DateUtils.changeFormat(this, fromPattern, toPattern)

fun String.cleanWhitespace(): String = DateUtils.normalizeString(this)
