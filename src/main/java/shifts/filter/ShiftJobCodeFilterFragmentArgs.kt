package shifts.filter

import app.shift3.ShiftFilterJobCodeItem
import java.io.Serializable

/**
 * Passed through a Bundle as Serializable; the callback field must serialize too, or saving state
 * fails.
 */
data class ShiftJobCodeFilterFragmentArgs (
        val jobCodes: List<ShiftFilterJobCodeItem>,
        val onFilterChanged: (List<ShiftFilterJobCodeItem>) -> Unit
): Serializable {
    companion object
}
