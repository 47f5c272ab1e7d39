package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

@Keep
data class OvertimeRemoteConfigEntity(
    @field:JsonFieldName("advanced_overtime")
    val advancedOvertime: Boolean = false,
    @field:JsonFieldName("public_holidays")
    val publicHolidays: Boolean = false,
)
