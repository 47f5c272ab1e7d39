/*
 * Holds one time-off entry parsed by Gson from JSON, each property taken from its @SerializedName
 * key.
 */
package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only canEditEntry falls back to false when its key is absent; the other three permission flags
 * come back null, which readers must handle.
 */
@Keep
data class TimeOffEntryRaw(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("member_note")
    val memberNote: String?,
    @SerializedName("admin_note")
    val adminNote: String?,
    @SerializedName("can_edit_entry")
    val canEditEntry: Boolean = false,
    @SerializedName("can_manage_entry")
    val canManageEntry: Boolean?,
    @SerializedName("can_edit_member_note")
    val canEditMemberNote: Boolean?,
    @SerializedName("can_edit_admin_note")
    val canEditAdminNote: Boolean?,
)
