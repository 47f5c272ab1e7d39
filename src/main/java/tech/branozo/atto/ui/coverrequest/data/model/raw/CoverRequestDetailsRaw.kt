package tech.branozo.atto.ui.coverrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One cover request as its reviewer sees it: the header, the sections and what the caller may answer. */
@Keep
data class CoverRequestDetailsRaw(
    @SerializedName("id") val id: String?,
    @SerializedName("main_header") val mainHeader: MainHeaderRaw?,
    @SerializedName("sections") val sections: List<SectionRaw>?,
    @SerializedName("can_decline") val canDecline: Boolean?,
    @SerializedName("can_accept") val canAccept: Boolean?
)
