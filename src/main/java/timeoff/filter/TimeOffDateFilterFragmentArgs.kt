package timeoff.filter

import java.io.Serializable

/**
 * Passed through the fragment Bundle under ARGUMENT_KEY; date holds "yyyy-MM-dd" start and end
 * strings. The callback is not saved with it, so a tab restored after process death has none.
 */
data class TimeOffDateFilterFragmentArgs(
    val date: Pair<String?, String?>?,
    @Transient val onFilterChanged: ((Pair<String?, String?>) -> Unit)?,
) : Serializable {

    companion object {
        const val ARGUMENT_KEY = "TIME_OFF_DATE_FILTER_FRAGMENT_ARGS"
    }
}
