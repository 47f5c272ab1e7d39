package app.reports.model

/** Which period of the [DateRangeSelection] a report load asks for. */
enum class DateRangeState { Primary, Secondary, Tertiary }
