/*
 * Holds a label and value pair, both text, read from Gson keys.
 */
package tech.branozo.atto.network.timeentrydetail

import com.google.gson.annotations.SerializedName

data class TotalsItem(
    @SerializedName("label")
    val label: String,
    @SerializedName("value")
    val value: String
)
