/*
 * Converts scheduling member entries into Serializable member filter rows that carry avatar or
 * initials display data, selection state and open-shift fields; toString lists every field.
 */
package app.shift3

import members.ui.SchedulingMemberListItemViewEntity
import app.image.ImageStatus
import java.io.Serializable

/**
 * isSelected, openShiftCount and jobId are mutable, so holders of a row can update selection and
 * open-shift data in place while uid, name and image data stay fixed.
 */
data class ShiftFilterMemberListItem (
        val uid: String,
        val avatar: String?,
        val initials: String,
        val imageStatus: ImageStatus,
        val name: String,
        var isSelected: Boolean,
        val isOpenShift: Boolean,
        var openShiftCount: Int,
        var jobId: Int?
): Serializable {
    override fun toString(): String {
        return "ShiftFilterMemberListItemViewEntity(" +
                "uid=$uid, " +
                "avatar=$avatar, " +
                "initials=$initials, " +
                "imageStatus=$imageStatus, " +
                "name=$name, " +
                "isSelected=$isSelected, " +
                "isOpenShift=$isOpenShift, " +
                "openShiftCount=$openShiftCount, " +
                "jobId=$jobId" +
                ")"
    }
    companion object {
        fun fromMembers(members: List<SchedulingMemberListItemViewEntity>): List<ShiftFilterMemberListItem> {
            return members.map {
                // A null uid or name becomes an empty string and the avatar passes through
                // unchanged; rows start unselected and not open shifts, with a count of 0 and no
                // job.
                ShiftFilterMemberListItem(
                    uid = it.uid ?: "",
                    avatar = it.avatar,
                    initials = it.initials,
                    // Show the avatar when one exists, otherwise fall back to the initials
                    imageStatus = it.avatar?.let { avatar -> ImageStatus.Avatar(avatar) } ?: ImageStatus.Initials(it.initials),
                    name = it.name ?: "" ,
                    isSelected = false,
                    isOpenShift = false,
                    openShiftCount = 0,
                    jobId = null
                )
            }
        }
    }
}
