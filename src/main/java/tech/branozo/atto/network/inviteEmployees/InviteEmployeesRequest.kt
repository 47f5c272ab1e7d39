/*
 * Wraps the InviteItem entries under the invites key as one request body.
 */
package tech.branozo.atto.network.inviteEmployees

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InviteEmployeesRequest(
    @SerializedName("invites")
    val invites: List<InviteItem>,
)
