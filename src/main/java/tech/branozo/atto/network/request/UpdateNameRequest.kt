/*
 * Request body whose single name string Gson serializes under the JSON key "name".
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep

@Keep
data class UpdateNameRequest(
    @com.google.gson.annotations.SerializedName("name")
    val name: String,
)
