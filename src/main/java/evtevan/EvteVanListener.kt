/*
 * A single callback that hands the filter sheet's picked members, job codes and job sites to
 * whoever implements it.
 */
package evtevan

import app.shift3.ShiftFilterJobCodeItem
import app.shift3.ShiftFilterJobSiteListItem
import app.shift3.ShiftFilterMemberListItem

/** Receives the filter sheet's selections on apply (or three empty lists on clear). */
interface EvteVanListener {
    fun onFiltersApplied(
        selectedMembers: List<ShiftFilterMemberListItem>,
        selectedJobCodes: List<ShiftFilterJobCodeItem>,
        selectedJobSites: List<ShiftFilterJobSiteListItem>
    )
}
