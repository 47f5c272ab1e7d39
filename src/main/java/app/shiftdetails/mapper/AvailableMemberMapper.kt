/*
 * Converts raw available-member records into AvailableMember models, turning each null text field
 * into an empty string; the list function applies the single-item conversion to every element.
 */
package app.shiftdetails.mapper

import model.AvailableMember
import tech.branozo.atto.ui.scheduling.shiftdetails.data.model.raw.AvailableMemberRaw

object AvailableMemberMapper {

    fun toAvailableMember(raw: AvailableMemberRaw): AvailableMember {

        // The selection flag keeps its default value
        return AvailableMember(
            uid = raw.uid.orEmpty(),
            name = raw.name.orEmpty(),
            avatar = raw.avatar.orEmpty(),
            initials = raw.initials.orEmpty()
        )
    }

    /**
     * Output keeps the input's order and size; an empty list gives an empty list.
     */
    fun toAvailableMembers(rawList: List<AvailableMemberRaw>): List<AvailableMember> {
        return rawList.map { toAvailableMember(it) }
    }

}
