package app.reports.model

/** The period label and the report's total shown above a report. */
data class ReportHeader(val date: String, val title: String, val value: String)
