/*
 * A Keep-annotated error payload that carries a title, a message and a numeric status code.
 */
package tech.branozo.atto.ui.timeclock.oldimpl.data

import androidx.annotation.Keep

@Keep
data class ErrorDetails(
    val title: String,
    val message: String,
    val statusCode: Int
)
