package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Keep stops shrinking from renaming these serialized fields.
 */
@Keep
data class AddManagersInDepartmentRequest (
    @c_2("managers")
    var members: List<Int>? = null
)
