package tech.branozo.atto.network.inviteEmployees

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * hasError carries no JsonFieldName, so it is local state, and email stays var so a rejected entry
 * can be edited and resent.
 */
@Keep
data class InviteItem(
    @JsonFieldName("index")
    val index: Int,
    @JsonFieldName("email")
    var email: String,
    var hasError: Boolean = false,
)
