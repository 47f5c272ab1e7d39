package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so a missing key never fails parsing; callers must handle null for each
 * one.
 */
@Keep
data class ConflictErrorShiftRaw(
    @JsonFieldName("id")
    val id: String?,
    @JsonFieldName("localId")
    val localId: String?,
    @JsonFieldName("timeOffRequestId")
    val timeOffRequestId: String?,
    @JsonFieldName("uid")
    val uid: String?,
    @JsonFieldName("username")
    val username: String?,
    @JsonFieldName("date")
    val date: ShiftDateRaw?,
    @JsonFieldName("title")
    val title: String?,
    @JsonFieldName("description")
    val description: String?
)
