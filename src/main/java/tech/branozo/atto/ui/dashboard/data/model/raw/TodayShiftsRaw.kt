/*
 * Holds one of today's shifts from JSON, with id, title and description text beside nested date,
 * status and action objects, plus an item type and an active flag.
 */
package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so any key the JSON omits arrives as null.
 */
@Keep
data class TodayShiftsRaw(
        @SerializedName("id")
        val id: String?,
        @SerializedName("date")
        val date: TodayShiftsDateRaw?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("current_status")
        val currentStatus: ShiftCurrentStatusRaw?,
        @SerializedName("action")
        val action: TodayShiftsActionRaw?,
        @SerializedName("item_type")
        val itemType: Int?,
        @SerializedName("active")
        val active: Boolean?
)
