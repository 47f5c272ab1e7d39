package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Success body; unlike the error bodies, both fields are non-null.
 */
@Keep
data class NewShiftResponse(
    @c_2("message")
    val message: String,
    @c_2("ids")
    val ids: List<String>
)
