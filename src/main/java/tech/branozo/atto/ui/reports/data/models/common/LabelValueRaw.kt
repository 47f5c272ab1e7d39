/*
 * A label and value pair parsed by Gson; both fields are nullable, so either key may be missing.
 */
package tech.branozo.atto.ui.reports.data.models.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LabelValueRaw(
    @SerializedName("label") val label: String?,
    @SerializedName("value") val value: String?
)
