package tech.branozo.atto.network.inviteEmployees

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The invites list is sent as given, with no deduplication of repeated emails.
 */
@Keep
data class InviteEmployeesRequest(
    @JsonFieldName("invites")
    val invites: List<InviteItem>,
)
