/*
 * Holds an id and name read from JSON keys "id" and "name".
 */
package tech.branozo.atto.network.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * When a key is missing, id stays 1 and name stays empty.
 */
@Keep
data class PayrollScheduler(
    @SerializedName("id")
    var id: Int = 1,
    @SerializedName("name")
    var name: String = ""
)
