package shifts.filter

import app.shift3.ShiftFilterJobCodeItem
import java.io.Serializable

/**
 * Passed through a Bundle as Serializable; the callback is not saved with it, so a tab restored
 * after process death has none.
 */
data class ShiftJobCodeFilterFragmentArgs (
        val jobCodes: List<ShiftFilterJobCodeItem>,
        @Transient val onFilterChanged: ((List<ShiftFilterJobCodeItem>) -> Unit)?
): Serializable {
    companion object
}
