/*
 * Holds one pay rate for display and derives its localized effective-date subtitle and its hourly
 * price label.
 */
package app.payrate4

import app.config.LocalizedLabels
import app.extensions.DateUtils
import app.res.ResourceIds2

data class PayRateWithJobCodeName(
    var hourlyRate: Float,
    var effectiveFrom: String,
    val id: Int,
    val companyId: Int?,
    var jobCodeId: Int?,
    val jobCodeName: String?
) {
    val subtitle: String
        get() {
            val prefix = LocalizedLabels.translateId(ResourceIds2.effectiveFrom)
            // Converts the stored ISO-style date into a month-name form for display.
            val date = DateUtils.formatDate(this.effectiveFrom, "yyyy-MM-dd", "MMM dd, yyyy")
            return "$prefix  \u00b7   $date"
        }

    val hourlyRateLabel: String
        get() = "$$hourlyRate / hr"
}
