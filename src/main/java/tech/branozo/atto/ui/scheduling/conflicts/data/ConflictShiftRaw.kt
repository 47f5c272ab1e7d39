package tech.branozo.atto.ui.scheduling.conflicts.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftDateRaw

@Keep
data class ConflictShiftRaw(
    @JsonFieldName("id")
    val id: String?,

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
