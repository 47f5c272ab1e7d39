package tech.branozo.atto.ui.coverrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The members who can cover the shift, under their header. */
@Keep
data class AvailableCoversRaw(
    @SerializedName("header") val header: String?,
    @SerializedName("members") val members: List<MemberRaw>?
)
