/*
 * Gson body sending a list of user ids under the managers key, whatever the property is named.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddManagersInDepartmentRequest (
    @SerializedName("managers")
    var members: List<Int>? = null
)
