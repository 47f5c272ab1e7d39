package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Maps a timecard entry from JSON keys named in each annotation. Every field is nullable except
 * the three permission flags, which default to false so an absent key denies the action. Breaks
 * are parsed with the same JobsRaw shape as jobs.
 */
@Keep
data class TimeEntryRaw(
    @JsonFieldName("id")
    val id: String?,
    @JsonFieldName("title")
    val title: String?,
    @JsonFieldName("clock_in")
    val clockIn: String?,
    @JsonFieldName("clock_in_location")
    val clockInLocation: String?,
    @JsonFieldName("clock_out")
    val clockOut: String?,
    @JsonFieldName("clock_out_location")
    val clockOutLocation: String?,
    @JsonFieldName("card")
    val card: String?,
    @JsonFieldName("status")
    val status: Int?,
    @JsonFieldName("modified")
    val modified: Boolean?,
    @JsonFieldName("modified_label")
    val modifiedLabel: String?,
    @JsonFieldName("breaks")
    val breaksList: List<JobsRaw>?,
    @JsonFieldName("jobs")
    val jobsList: List<JobsRaw>?,
    @JsonFieldName("member_note")
    val memberNote: String?,
    @JsonFieldName("admin_note")
    val adminNote: String?,
    @JsonFieldName("can_manage_entry")
    val canManageEntry: Boolean = false,
    @JsonFieldName("can_edit_member_note")
    val canEditMemberNote: Boolean = false,
    @JsonFieldName("can_edit_admin_note")
    val canEditAdminNote: Boolean = false,
    @JsonFieldName("attachments")
    val attachments: List<AttachmentRaw>?,

)
