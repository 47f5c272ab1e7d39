/*
 * Mutable filter state holding member, job code and job site lists, with getters that derive the
 * identifiers of the selected entries in each list.
 */
package view.entity

import app.shift3.ShiftFilterJobCodeItem
import app.shift3.ShiftFilterJobSiteListItem
import app.shift3.ShiftFilterMemberListItem

data class ShiftFilterViewEntity(var isInitialState: Boolean, var members: List<ShiftFilterMemberListItem>, var jobCodes: List<ShiftFilterJobCodeItem>, var jobSites: List<ShiftFilterJobSiteListItem>) {

    val enabledJobCodeIds: List<Int>
        get() = jobCodes.filter {
            it.isSelected
        }.map {
            it.id
        }

    val enabledJobSiteIds: List<Int>
        get() = jobSites.filter {
            it.isSelected
        }.map {
            it.id
        }

    /**
     * Collects the uid of each selected member; like the other getters it recomputes on every
     * read, so a reassigned list takes effect at once.
     */
    val enabledMemberNames: List<String>
        get() = members.filter {
            it.isSelected
        }.map {
            it.uid
        }

}
