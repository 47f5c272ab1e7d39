/*
 * Gson-parsed time-off report section: pay and hour totals plus a list of time-off entries, all
 * LabelSubValueRaw and each null when its JSON key is absent.
 */
package tech.branozo.atto.ui.reports.data.models.common.timeoff

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.ui.reports.data.models.common.LabelSubValueRaw

@Keep
data class TimeOffObjectRaw(
    @SerializedName("total_pay")
    val totalPay: LabelSubValueRaw?,
    @SerializedName("total_hours")
    val totalHours: LabelSubValueRaw?,
    @SerializedName("time_offs")
    val timeOffs: List<LabelSubValueRaw>?

)
