package shifts.filter

import app.shift3.ShiftFilterJobSiteListItem
import java.io.Serializable

/**
 * Passed through a Bundle as Serializable; the callback field must serialize too, or saving state
 * fails.
 */
data class ShiftJobSiteFilterFragmentArgs (
        val jobSites: List<ShiftFilterJobSiteListItem>,
        val onFilterChanged: (List<ShiftFilterJobSiteListItem>) -> Unit
): Serializable {
    companion object
}
