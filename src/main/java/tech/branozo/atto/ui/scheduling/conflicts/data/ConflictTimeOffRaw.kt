package tech.branozo.atto.ui.scheduling.conflicts.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftDateRaw

/**
 * Same shape as ConflictShiftRaw, but it is identified by localId and timeOffRequestId instead of
 * id. Only canEdit and canReplace are non-null.
 */
@Keep
data class ConflictTimeOffRaw(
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
    val description: String?,

    @JsonFieldName("canEdit")
    val canEdit: Boolean,

    @JsonFieldName("canReplace")
    val canReplace: Boolean
)
