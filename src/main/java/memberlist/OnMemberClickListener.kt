/*
 * A single-method callback that takes the tapped pay rate member.
 */
package memberlist

import tech.branozo.atto.ui.settings.payrate.data.PayRateMember

/** Told when a member row of the pay rate list is tapped. */
interface OnMemberClickListener {
    fun onMemberClick(member: PayRateMember)
}
