package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * canDecline and canAccept are nullable, so a missing flag stays null rather than false.
 */
@Keep
data class TradeRequestDetailsRaw(
    @JsonFieldName("id")
    val id: String?,
    @JsonFieldName("main_header")
    val mainHeader: MainHeaderRaw?,
    @JsonFieldName("sections")
    val sections: List<SectionRaw>?,
    @JsonFieldName("can_decline")
    val canDecline: Boolean?,
    @JsonFieldName("can_accept")
    val canAccept: Boolean?
)
