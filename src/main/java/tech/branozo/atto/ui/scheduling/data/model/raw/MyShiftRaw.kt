package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * A titled group of shift items; "shifts" may be absent and then maps to null.
 */
@Keep
data class MyShiftRaw(
    @c_2("title")
    val title: String?,
    @c_2("shifts")
    val items: List<MyShiftItemRaw>?
)
