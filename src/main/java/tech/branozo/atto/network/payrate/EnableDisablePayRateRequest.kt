package tech.branozo.atto.network.payrate

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Keep stops code shrinking from renaming or removing this class and its fields.
 */
@Keep
data class EnableDisablePayRateRequest(
    @c_2("uid")
    val uid: String,
    @c_2("enabled")
    val enabled: Boolean
)
