package tech.branozo.atto.ui.reports.data.models.common.timeoff

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName
import tech.branozo.atto.ui.reports.data.models.common.LabelSubValueRaw

@Keep
data class TimeOffObjectRaw(
    @JsonFieldName("total_pay")
    val totalPay: LabelSubValueRaw?,
    @JsonFieldName("total_hours")
    val totalHours: LabelSubValueRaw?,
    @JsonFieldName("time_offs")
    val timeOffs: List<LabelSubValueRaw>?

)
