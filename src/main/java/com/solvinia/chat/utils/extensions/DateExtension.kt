/*
 * Formats a Date in the device's default locale and time zone, by default as yyyy-MM-dd HH:mm:ss.
 */
package com.solvinia.chat.utils.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.toStringFormatWithoutUTC(toFormat: String = "yyyy-MM-dd HH:mm:ss"): String {
    val sdf = SimpleDateFormat(toFormat, Locale.getDefault())
    return sdf.format(this)
}
