package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Wire key "shifts" maps to items; the list itself may be null.
 */
@Keep
data class OpenShiftRaw(
    @c_2("title")
    val title: String?,
    @c_2("shifts")
    val items: List<OpenShiftItemRaw>?,
)
