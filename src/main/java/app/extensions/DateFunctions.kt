/*
 * Top-level forms of the same DateUtils calls for callers with no receiver, taking the date or
 * text as the first argument; omitted patterns fall back to DateUtils.DATE_TIME.
 */
package app.extensions

import java.util.Date

fun formatDate(date: Date, format: String = DateUtils.DATE_TIME): String = DateUtils.format(date, format)

fun format(date: Date, pattern: String = DateUtils.DATE_TIME): String = DateUtils.format(date, pattern)

fun dateToString(date: Date, pattern: String): String = DateUtils.format(date, pattern)

fun parseDate(date: String, pattern: String = DateUtils.DATE_TIME): Date = DateUtils.parseDate(date, pattern)

fun parse(date: String, pattern: String = DateUtils.DATE_TIME): Date = DateUtils.parseDate(date, pattern)

/**
 * Expects the full DATE_TIME text, so a bare "HH:mm" throws ParseException.
 */
fun parseTime(dateTime: String): Date = DateUtils.parseTime(dateTime)

fun convertTime(time: String, fromPattern: String, toPattern: String): String =
    DateUtils.changeFormat(time, fromPattern, toPattern)

fun formatTime(time: String): String = DateUtils.formatTime(time)
