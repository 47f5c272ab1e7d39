package tech.branozo.atto.network.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * An absent id defaults to 1 and an absent name to an empty string.
 */
@Keep
data class PayrollScheduler(
    @c_2("id")
    var id: Int = 1,
    @c_2("name")
    var name: String = ""
)
