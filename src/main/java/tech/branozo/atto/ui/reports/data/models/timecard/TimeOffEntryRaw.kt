package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Time-off entry from JSON. Only canEditEntry defaults to false when absent; the other permission
 * flags stay nullable, so callers must handle null separately from false.
 */
@Keep
data class TimeOffEntryRaw(
    @JsonFieldName("id")
    val id: String?,
    @JsonFieldName("title")
    val title: String?,
    @JsonFieldName("name")
    val name: String?,
    @JsonFieldName("time")
    val time: String?,
    @JsonFieldName("member_note")
    val memberNote: String?,
    @JsonFieldName("admin_note")
    val adminNote: String?,
    @JsonFieldName("can_edit_entry")
    val canEditEntry: Boolean = false,
    @JsonFieldName("can_manage_entry")
    val canManageEntry: Boolean?,
    @JsonFieldName("can_edit_member_note")
    val canEditMemberNote: Boolean?,
    @JsonFieldName("can_edit_admin_note")
    val canEditAdminNote: Boolean?,
)
