/*
 * Holds the chosen date and answer, either of which may be unset.
 */
package payroll

import java.util.Date

data class PayrollViewEntity(
    val date: Date?,
    val runThisCalendarYear: String?,
)
