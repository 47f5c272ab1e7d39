package tech.branozo.atto.ui.coverrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Mapped with Gson's SerializedName, like its sibling models; renaming properties leaves
 * JSON keys unchanged.
 */
@Keep
data class MemberRaw(
    @SerializedName("uid") val uid: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("initials") val initials: String?,
    @SerializedName("name") val name: String?
)
