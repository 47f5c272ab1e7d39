package tech.branozo.atto.ui.reports.data.models.team

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import tech.branozo.atto.network.timesheets.memberTimeSheets.EntriesItem
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.network.timesheets.newtimesheets.JobCodesItem
import tech.branozo.atto.network.timesheets.newtimesheets.Overview
import tech.branozo.atto.network.timesheets.newtimesheets.Payroll
import tech.branozo.atto.network.timesheets.newtimesheets.Period
import tech.branozo.atto.ui.reports.data.models.DrivesRaw
import tech.branozo.atto.ui.reports.data.models.MileageBoxRaw

/**
 * Only entries, jobCodes and driveList have defaults, which Kotlin applies when the constructor is
 * called without them; the other non-null fields have none, so a response lacking member, period,
 * entryType or mileage has no fallback value here.
 */
@Keep
data class MemberTimeSheetsResponse(
    @field:c_2("member")
    val member: Member,

    @field:c_2("can_add_entry")
    val canAddEntry: Boolean,

    @field:c_2("overview")
    val overview: List<Overview>?,

    @field:c_2("payroll")
    val payroll: Payroll?,

    @field:c_2("period")
    val period: Period,

    @field:c_2("entries")
    val entries: List<EntriesItem> = arrayListOf(),

    @field:c_2("job_codes")
    val jobCodes: List<JobCodesItem>? = arrayListOf(),

    @field:c_2("entry_type")
    val entryType: String,

    @field:c_2("mileage")
    val mileageBox: MileageBoxRaw,

    @field:c_2("drives")
    val driveList: List<DrivesRaw> = emptyList()
)
