package tech.branozo.atto.network.companyDepartments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * move_to_members is false when the server omits it.
 */
@Keep
data class RemoveManagerResponse(
    @JsonFieldName("message")
    val message: String,
    @JsonFieldName("move_to_members")
    val move_to_members: Boolean = false
)
