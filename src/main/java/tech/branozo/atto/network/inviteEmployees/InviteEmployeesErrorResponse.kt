package tech.branozo.atto.network.inviteEmployees

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The index field refers back to an InviteItem index, linking each error to the invite it rejects.
 */
data class InviteEmployeesErrorResponse(
    @JsonFieldName("index")
    val index: Int,
    @JsonFieldName("message")
    val message: String,
    @JsonFieldName("email")
    val email: String
)
