package app.member.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.mapper2.TimesheetMapper
import app.reports.remote.TimeReportsApi
import app.ui.base.BaseFragment
import kotlinx.coroutines.launch
import logging.Logger
import tech.branozo.atto.R
import tech.branozo.atto.ui.reports.presentation.views.header.DateHeaderView
import tech.branozo.atto.ui.reports.presentation.views.header.ReportsTotalHeaderView
import tech.branozo.atto.ui.reports.presentation.views.timesheetdetails.TimesheetDetailsView
import javax.inject.Inject

/** One member's timesheet report for the period the team report showed when the member was tapped. */
class MemberReportFragment : BaseFragment() {

    @Inject
    lateinit var reportsApi: TimeReportsApi

    private val args by lazy { requireArguments().getSerializable(ARGS) as MemberReportFragmentArgs }

    companion object {
        private const val ARGS = "member_report_args"

        fun create(args: MemberReportFragmentArgs) = MemberReportFragment().apply {
            arguments = Bundle().apply { putSerializable(ARGS, args) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.member_report_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = reportsApi.getMemberTimesheetDetails(args.userUID, args.startDate, args.endDate)
                val report = response.body() ?: return@launch
                val header = TimesheetMapper.header(report.period, report.header)
                view.findViewById<DateHeaderView>(R.id.member_report_date)
                    .bind(DateHeaderView.DateHeaderViewEntity(header.date, {}, {}, {}, enabled = false))
                view.findViewById<ReportsTotalHeaderView>(R.id.member_report_total).bind(
                    ReportsTotalHeaderView.ReportsTotalHeaderViewEntity(
                        args.userName, header.value, false, false, {}, {}
                    )
                )
                view.findViewById<TimesheetDetailsView>(R.id.member_report_details)
                    .setTimesheetDetails(TimesheetMapper.rows(report.timesheetDetails))
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }
}
