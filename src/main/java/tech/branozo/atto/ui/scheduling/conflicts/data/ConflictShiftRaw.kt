/*
 * Gson model of one shift in a conflicts response, where each field is read from the JSON key
 * named in its SerializedName.
 */
package tech.branozo.atto.ui.scheduling.conflicts.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftDateRaw

/**
 * Keep holds this class and its fields through code shrinking, so reflection-based parsing still
 * finds them.
 */
@Keep
data class ConflictShiftRaw(
    @SerializedName("id")
    val id: String?,

    @SerializedName("uid")
    val uid: String?,

    @SerializedName("username")
    val username: String?,

    @SerializedName("date")
    val date: ShiftDateRaw?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("canEdit")
    val canEdit: Boolean,

    @SerializedName("canReplace")
    val canReplace: Boolean
)
