/*
 * Time-off name and integer type; the JSON keys follow the property names.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep

@Keep
data class CreateUpdateTimeOffRequest(val name: String, val type: Int)
