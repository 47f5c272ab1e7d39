package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Remote flags for timesheets. A missing key keeps its default, so only manual time cards are on;
 * every other feature stays off until the payload enables it.
 */
@Keep
data class TimesheetsRemoteConfigEntity(
    @field:JsonFieldName("manual_time_cards")
    val manualTimeCards: Boolean = true,
    @field:JsonFieldName("automated_email_report")
    val automatedEmailReport: Boolean = false,
    @field:JsonFieldName("prevent_manual_entries")
    val preventManualEntries: Boolean = false,
    @field:JsonFieldName("rounding")
    val rounding: Boolean = false,
    @field:JsonFieldName("archived")
    val archived: Boolean = false,
    @field:JsonFieldName("hourly_pay_rates")
    val hourlyPayRates: Boolean = false,
    @field:JsonFieldName("hourly_pay_rates_by_job_code")
    val hourlyPayRatesByJobCode: Boolean = false,
)
