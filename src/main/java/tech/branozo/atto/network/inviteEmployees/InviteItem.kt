package tech.branozo.atto.network.inviteEmployees

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * hasError carries no SerializedName, so it is local state, and email stays var so a rejected entry
 * can be edited and resent.
 */
@Keep
data class InviteItem(
    @SerializedName("index")
    val index: Int,
    @SerializedName("email")
    var email: String,
    var hasError: Boolean = false,
)
