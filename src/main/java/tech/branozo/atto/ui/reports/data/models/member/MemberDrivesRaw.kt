package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName
import tech.branozo.atto.network.timeentrydetail.Member

/**
 * hasDrives is nullable, so callers must treat null separately from false.
 */
@Keep
data class MemberDrivesRaw(
    @JsonFieldName("member")
    val member: Member?,
    @JsonFieldName("drive_entries")
    val driveEntries: List<DriveEntries>?,
    @JsonFieldName("has_drives")
    val hasDrives: Boolean?
)
