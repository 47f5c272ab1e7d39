package tech.branozo.atto.ui.reports.data.models.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable; consumers must handle a missing label or value.
 */
@Keep
data class LabelValueRaw(
    @c_2("label") val label: String?,
    @c_2("value") val value: String?
)
