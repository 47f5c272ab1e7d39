/*
 * Carries one member's timesheet page as Gson reads it, combining network timesheet types for the
 * member, period, payroll, entries and job codes with the report module's mileage and drive types.
 * Only overview, payroll and job codes are declared nullable, and the rest are non-null Kotlin
 * types.
 */
package tech.branozo.atto.ui.reports.data.models.team

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.timesheets.memberTimeSheets.EntriesItem
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.network.timesheets.newtimesheets.JobCodesItem
import tech.branozo.atto.network.timesheets.newtimesheets.Overview
import tech.branozo.atto.network.timesheets.newtimesheets.Payroll
import tech.branozo.atto.network.timesheets.newtimesheets.Period
import tech.branozo.atto.ui.reports.data.models.DrivesRaw
import tech.branozo.atto.ui.reports.data.models.MileageBoxRaw

/**
 * Entries, job codes and drives declare empty-list defaults in Kotlin, and canAddEntry is read
 * from the JSON key "can_add_entry".
 */
@Keep
data class MemberTimeSheetsResponse(
    @field:SerializedName("member")
    val member: Member,

    @field:SerializedName("can_add_entry")
    val canAddEntry: Boolean,

    @field:SerializedName("overview")
    val overview: List<Overview>?,

    @field:SerializedName("payroll")
    val payroll: Payroll?,

    @field:SerializedName("period")
    val period: Period,

    @field:SerializedName("entries")
    val entries: List<EntriesItem> = arrayListOf(),

    @field:SerializedName("job_codes")
    val jobCodes: List<JobCodesItem>? = arrayListOf(),

    @field:SerializedName("entry_type")
    val entryType: String,

    @field:SerializedName("mileage")
    val mileageBox: MileageBoxRaw,

    @field:SerializedName("drives")
    val driveList: List<DrivesRaw> = emptyList()
)
