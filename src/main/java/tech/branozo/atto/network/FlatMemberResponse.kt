/*
 * Gson model for JSON id and name; checked, lacking SerializedName, uses its field name and
 * defaults to false.
 */
package tech.branozo.atto.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FlatMemberResponse(
        @SerializedName("id")
        var userId: Int? = null,

        @SerializedName("name")
        var name: String? = null,

        var checked: Boolean = false
)
