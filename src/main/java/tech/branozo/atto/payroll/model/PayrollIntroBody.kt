package tech.branozo.atto.payroll.model

/** The payroll intro answers the first-step sheet posts: the first pay date and whether payroll ran this calendar year. */
data class PayrollIntroBody(
    val date: String,
    val runThisCalendarYear: Boolean
)
