/*
 * Gson model for one entry of a conflict error, used for both shift and time-off entries, with
 * every field nullable.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike the snake_case models beside it, this class uses camelCase keys such as localId and
 * timeOffRequestId, so a renamed property must keep its SerializedName value.
 */
@Keep
data class ConflictErrorShiftRaw(
    @SerializedName("id")
    val id: String?,
    @SerializedName("localId")
    val localId: String?,
    @SerializedName("timeOffRequestId")
    val timeOffRequestId: String?,
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("date")
    val date: ShiftDateRaw?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?
)
