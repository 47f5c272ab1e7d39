/*
 * Holds the paging counters for the time-off request list, which callers change in place through
 * reset and update rather than by copying.
 */
package app.timeoff4

data class TimeOffRequestsPaginationViewEntity(
    var isFirstPage: Boolean = true,
    var hasNextPage: Boolean = false,
    var nextPage: Int = 0,
    var pastCount: Int = 0,
    var upcomingCount: Int = 0,
) {
    /**
     * Restores the same values the constructor uses as its defaults.
     */
    fun reset() {
        this.isFirstPage = true
        this.hasNextPage = false
        this.nextPage = 0
        this.pastCount = 0
        this.upcomingCount = 0
    }

    /**
     * Each argument defaults to the current value, so update(nextPage = 2) changes only nextPage
     * and keeps the other four fields.
     */
    fun update(
        isFirstPage: Boolean = this.isFirstPage,
        hasNextPage: Boolean = this.hasNextPage,
        nextPage: Int = this.nextPage,
        pastCount: Int = this.pastCount,
        upcomingCount: Int = this.upcomingCount
    ) {
        this.isFirstPage = isFirstPage
        this.hasNextPage = hasNextPage
        this.nextPage = nextPage
        this.pastCount = pastCount
        this.upcomingCount = upcomingCount
    }
}
