/*
 * Holds one time entry as Gson reads it from JSON, each property filled from the key in its
 * @SerializedName; all but the three permission flags may come back null.
 */
package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The permission flags are primitive booleans, so a missing key leaves them false; breaks reuse
 * the JobsRaw shape of jobs, and clock times stay unparsed strings.
 */
@Keep
data class TimeEntryRaw(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("clock_in")
    val clockIn: String?,
    @SerializedName("clock_in_location")
    val clockInLocation: String?,
    @SerializedName("clock_out")
    val clockOut: String?,
    @SerializedName("clock_out_location")
    val clockOutLocation: String?,
    @SerializedName("card")
    val card: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("modified")
    val modified: Boolean?,
    @SerializedName("modified_label")
    val modifiedLabel: String?,
    @SerializedName("breaks")
    val breaksList: List<JobsRaw>?,
    @SerializedName("jobs")
    val jobsList: List<JobsRaw>?,
    @SerializedName("member_note")
    val memberNote: String?,
    @SerializedName("admin_note")
    val adminNote: String?,
    @SerializedName("can_manage_entry")
    val canManageEntry: Boolean = false,
    @SerializedName("can_edit_member_note")
    val canEditMemberNote: Boolean = false,
    @SerializedName("can_edit_admin_note")
    val canEditAdminNote: Boolean = false,
    @SerializedName("attachments")
    val attachments: List<AttachmentRaw>?,

)
