package shifts.filter

import app.shift3.ShiftFilterJobSiteListItem
import java.io.Serializable

/**
 * Passed through a Bundle as Serializable; the callback is not saved with it, so a tab restored
 * after process death has none.
 */
data class ShiftJobSiteFilterFragmentArgs (
        val jobSites: List<ShiftFilterJobSiteListItem>,
        @Transient val onFilterChanged: ((List<ShiftFilterJobSiteListItem>) -> Unit)?
): Serializable {
    companion object
}
