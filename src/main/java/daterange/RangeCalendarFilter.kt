/*
 * Pairs a preset range's label and kind with a mutable selected flag.
 */
package daterange

data class RangeCalendarFilter(val name : String, val dateRangeType : DateRangeType, var selected: Boolean) {

    enum class DateRangeType {
        TODAY, YESTERDAY, THIS_WEEK, LAST_WEEK, THIS_MONTH, LAST_MONTH
    }
}
