/*
 * Maps a payroll view entity, which may be null, to the intro body; a null entity or date gives an
 * empty date string.
 */
package app.payroll.mapping

import app.extensions.format
import payroll.PayrollViewEntity
import tech.branozo.atto.payroll.model.PayrollIntroBody

object PayrollIntroMapper {

    fun map(entity: PayrollViewEntity?): PayrollIntroBody {
        val formattedDate = entity?.date?.let { format(it, "yyyy-MM-dd") } ?: ""
        // Only the exact string "yes" gives true, so null, "Yes" or "no" all give false.
        val runThisCalendarYear = entity?.runThisCalendarYear == "yes"

        return PayrollIntroBody(
            formattedDate,
            runThisCalendarYear
        )
    }
}
