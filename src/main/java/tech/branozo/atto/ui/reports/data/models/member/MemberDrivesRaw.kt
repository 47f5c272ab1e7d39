/*
 * Drives report for one member as Gson parses it: the member, the grouped drive entries and a
 * has_drives flag.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.timeentrydetail.Member

@Keep
data class MemberDrivesRaw(
    @SerializedName("member")
    val member: Member?,
    @SerializedName("drive_entries")
    val driveEntries: List<DriveEntries>?,
    @SerializedName("has_drives")
    val hasDrives: Boolean?
)
