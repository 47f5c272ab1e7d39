package tech.branozo.atto.ui.reports.data.models.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so any of the three keys may be absent without failing the parse.
 */
@Keep
data class LabelSubValueRaw(
    @c_2("label") val label: String?,
    @c_2("value") val value: String?,
    @c_2("sub_value") val subValue: String?
)
