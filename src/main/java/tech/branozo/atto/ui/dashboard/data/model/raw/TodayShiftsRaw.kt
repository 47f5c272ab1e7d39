package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so a partial shift object still decodes. The nested date type is
 * non-nullable inside, though; itemType is an unconstrained Int.
 */
@Keep
data class TodayShiftsRaw(
        @JsonFieldName("id")
        val id: String?,
        @JsonFieldName("date")
        val date: TodayShiftsDateRaw?,
        @JsonFieldName("title")
        val title: String?,
        @JsonFieldName("description")
        val description: String?,
        @JsonFieldName("current_status")
        val currentStatus: ShiftCurrentStatusRaw?,
        @JsonFieldName("action")
        val action: TodayShiftsActionRaw?,
        @JsonFieldName("item_type")
        val itemType: Int?,
        @JsonFieldName("active")
        val active: Boolean?
)
