/*
 * Holds the values the shift details screen needs: text that is already formatted, the published
 * state, the label, the member type, and one permission flag for each action. Every property
 * defaults to null, so a missing value stays null and is not the same as false.
 */
package shift.details

import app.shift.ShiftLabel
import app.shift.ShiftMemberType

data class ShiftDetailsViewEntity(
    val id: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val ownership: String? = null,
    val initials: String? = null,
    val date: String? = null,
    val shiftStart: String? = null,
    val shiftEnd: String? = null,
    val jobSite: String? = null,
    val jobCode: String? = null,
    val totalHours: String? = null,
    val estPay: String? = null,
    val published: Boolean? = null,
    val label: ShiftLabel? = null,
    val shiftType: ShiftMemberType? = null,

    /*   Permissions   */
    val canEdit: Boolean? = null,
    val canPublish: Boolean? = null,
    val canTake: Boolean? = null,
    val canRequest: Boolean? = null,
    val canReplace: Boolean? = null,
    val canTrade: Boolean? = null,
    val canCover: Boolean? = null,
    val canDrop: Boolean? = null
)
