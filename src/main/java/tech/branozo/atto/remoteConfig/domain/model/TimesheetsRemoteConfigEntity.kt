/*
 * Holds timesheet feature switches that Gson parses from remote configuration JSON, one Boolean
 * per snake_case key.
 */
package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only manualTimeCards defaults to true, so a payload of {} yields that flag on and all six others
 * off.
 */
@Keep
data class TimesheetsRemoteConfigEntity(
    @field:SerializedName("manual_time_cards")
    val manualTimeCards: Boolean = true,
    @field:SerializedName("automated_email_report")
    val automatedEmailReport: Boolean = false,
    @field:SerializedName("prevent_manual_entries")
    val preventManualEntries: Boolean = false,
    @field:SerializedName("rounding")
    val rounding: Boolean = false,
    @field:SerializedName("archived")
    val archived: Boolean = false,
    @field:SerializedName("hourly_pay_rates")
    val hourlyPayRates: Boolean = false,
    @field:SerializedName("hourly_pay_rates_by_job_code")
    val hourlyPayRatesByJobCode: Boolean = false,
)
