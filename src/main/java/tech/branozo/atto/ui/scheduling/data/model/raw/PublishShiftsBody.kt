package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Request body for publishing; all three fields are non-null, so each must be supplied.
 */
@Keep
data class PublishShiftsBody(
    @c_2("from")
    val from: String,
    @c_2("to")
    val to: String,
    @c_2("type")
    val type: String,
)
