/*
 * Describes one invite error read from JSON, giving the entry's index, a message and its email
 * address.
 */
package tech.branozo.atto.network.inviteEmployees

import com.google.gson.annotations.SerializedName

data class InviteEmployeesErrorResponse(
    @SerializedName("index")
    val index: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("email")
    val email: String
)
