/*
 * Gson model of one trade request's details: id, main header, ordered sections and flags saying
 * whether declining or accepting is allowed.
 */
package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TradeRequestDetailsRaw(
    @SerializedName("id")
    val id: String?,
    @SerializedName("main_header")
    val mainHeader: MainHeaderRaw?,
    @SerializedName("sections")
    val sections: List<SectionRaw>?,
    @SerializedName("can_decline")
    val canDecline: Boolean?,
    @SerializedName("can_accept")
    val canAccept: Boolean?
)
