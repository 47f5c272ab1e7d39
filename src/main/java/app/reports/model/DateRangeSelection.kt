package app.reports.model

/** One report period as the server sends it, dates as "yyyy-MM-dd". */
data class DateRange(val startDate: String, val endDate: String)

/** The shown period (primary) with the previous (secondary) and next (tertiary) periods. */
data class DateRangeSelection(
    val primary: DateRange?,
    val secondary: DateRange?,
    val tertiary: DateRange?
)
