/*
 * Reply holding a message and a move_to_members flag, which reads as false when that key is
 * absent.
 */
package tech.branozo.atto.network.companyDepartments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoveManagerResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("move_to_members")
    val move_to_members: Boolean = false
)
