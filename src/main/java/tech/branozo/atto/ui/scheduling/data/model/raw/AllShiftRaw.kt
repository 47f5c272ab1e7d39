/*
 * Gson model for a titled group of shift members; the JSON key "shifts" fills the members
 * property, and both fields may be null.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AllShiftRaw(
    @SerializedName("title")
    val title: String?,
    @SerializedName("shifts")
    val members: List<ShiftMemberRaw>?
)
