/*
 * Holds two independent flags, advanced overtime and public holidays. Each stays false when its
 * own key is absent.
 */
package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OvertimeRemoteConfigEntity(
    @field:SerializedName("advanced_overtime")
    val advancedOvertime: Boolean = false,
    @field:SerializedName("public_holidays")
    val publicHolidays: Boolean = false,
)
