/*
 * A label, a value and a secondary value, parsed by Gson; each field is nullable, so any absent
 * key reads as null.
 */
package tech.branozo.atto.ui.reports.data.models.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LabelSubValueRaw(
    @SerializedName("label") val label: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("sub_value") val subValue: String?
)
