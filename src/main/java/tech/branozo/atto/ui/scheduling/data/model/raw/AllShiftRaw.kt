package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wire model for one group of shifts; the JSON key "shifts" is read into the property named
 * members.
 */
@Keep
data class AllShiftRaw(
    @JsonFieldName("title")
    val title: String?,
    @JsonFieldName("shifts")
    val members: List<ShiftMemberRaw>?
)
