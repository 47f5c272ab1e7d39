/*
 * Each total becomes one label/value row in the same order, and a null list gives an empty list.
 */
package app.timesheet

import app.timeoff.item.ReportsListItemViewEntity
import tech.branozo.atto.network.timesheets.newtimesheets.Overview

/** Turns the overview totals of a timesheet into the label/value rows of the details list. */
object TimesheetItemMapper {
    fun map(hoursTotals: List<Overview>?): List<ReportsListItemViewEntity> =
        hoursTotals.orEmpty().map { ReportsListItemViewEntity(it.label, it.value) }
}
