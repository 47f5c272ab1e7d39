/*
 * Shows and edits the company's payroll schedule during account setup: weekly, bi-weekly,
 * semi-monthly, monthly or custom, kept as codes 1 to 5. Settings come in through the view model's
 * observer, which stores them and calls setWeekStartDay to mark the saved option and redraw.
 * Option clicks and the pickers write payrollFirstClose and payrollSecondClose straight into the
 * shared CompanySettingsTable, then call updateScheduleViews, which rebuilds the visible rows and
 * the localized summary from those fields. settingsChanged decides whether the host activity's
 * Next button is on when the screen resumes.
 */
package app.payroll.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.common.resource.*
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import timesheet2.TimeSheetItem
import app.dialog.RadiusSelectionDialog
import app.extensions.htmlToSpanned
import app.extensions.hideView
import app.extensions.showView
import app.setup.SetupViewModel
import app.ui.base.BaseFragment
import app.ui.binding.ItemHeaderBinding4
import java.util.Locale
import javax.inject.Inject
import org.joda.time.format.DateTimeFormat
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.ui.accountSetup.view.AccountSetupActivity

class PayrollScheduleFragment : BaseFragment() {

    /**
     * Lazy, so the view model is first built in onViewCreated, after viewModelFactory has been
     * injected; any earlier access would hit an uninitialized lateinit.
     */
    private val viewModel by lazy { createViewModel(this) }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var _binding: ItemHeaderBinding4? = null
    /**
     * Throws if used outside the window between onCreateView and onDestroyView, so every method
     * that touches views must run while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Schedule code currently selected on screen; onResume compares it with
     * companySettings.payrollSchedule to decide whether to reset the close values.
     */
    private var scheduleType: Int = 1
    /**
     * Weekday id the workweek starts on, taken from the host activity; the weekly and bi-weekly
     * texts derive their first and last day from it.
     */
    private var weekStartDay = 1
    private lateinit var companySettings: CompanySettingsTable
    /**
     * Returns null until the observer has delivered settings, so callers can test for load without
     * touching the lateinit field.
     */
    fun getCompanySettings() = if (::companySettings.isInitialized) companySettings else null
    /**
     * Becomes true once an option is marked or chosen; onResume uses it to enable or disable Next.
     */
    private var settingsChanged = false

    /**
     * Rebuilds the schedule area from companySettings: every optional row goes through hideView,
     * then the rows for the current payrollSchedule are shown and the summary template is filled.
     * Schedules 3, 4 and 5 also write normalized close values back into the settings.
     */
    private fun updateScheduleViews() {
        binding.headerLayout.hideView()
        binding.labelText.hideView()
        binding.detailText.hideView()
        binding.summaryText.hideView()
        binding.countText.hideView()
        binding.priceText.hideView()
        binding.footerLayout.hideView()
        // Views are reset before this check, so with no settings loaded only the hideView calls
        // take effect.
        if (!::companySettings.isInitialized) return
        binding.totalText.showView()
        // Left alignment is the default; only the weekly case centers the summary.
        binding.totalText.layoutParams = (binding.totalText.layoutParams as ConstraintLayout.LayoutParams).apply {
            horizontalBias = 0f
        }
        // Null close values fall back through the caught exception: first becomes 1, or 0 for
        // bi-weekly, and second becomes 5.
        var first = if (companySettings.payrollSchedule != 2) try { companySettings.payrollFirstClose!! } catch (_: Exception) { 1 } else 0
        var second = try { companySettings.payrollSecondClose!! } catch (_: Exception) { 5 }
        when (companySettings.payrollSchedule) {
            1 -> {
                // The period ends the day before the start day, wrapping at zero. With
                // weekStartDay 1 the text runs from weekday 1 to weekday 0; with weekStartDay 0 it
                // ends on weekday 6.
                val start = TimeClockHelper.getWeekdays().first { it.id == weekStartDay }.name
                val end = if (weekStartDay == 0) {
                    TimeClockHelper.getWeekdays().first { it.id == 6 }.name
                } else {
                    TimeClockHelper.getWeekdays().first { it.id == (weekStartDay - 1) }.name
                }
                binding.totalText.layoutParams = (binding.totalText.layoutParams as ConstraintLayout.LayoutParams).apply {
                    horizontalBias = 0.5f
                }
                binding.totalText.setText(LocalizedLabels.translate("weekly_report_description").replace("%first%", start).replace("%second%", end).htmlToSpanned(), TextView.BufferType.SPANNABLE)
            }
            2 -> {
                binding.labelText.showView()
                binding.headerLayout.showView()
                binding.detailText.showView()
                // Shows the week date whose id matches the stored first close, or id 1 if none is
                // stored.
                binding.detailText.text = TimeClockHelper.getWeekDates(weekStartDay).first { it.id == (companySettings.payrollFirstClose ?: 1) }.name
                val start = TimeClockHelper.getWeekdays().first { it.id == weekStartDay }.name
                val end = if (weekStartDay == 0) {
                    TimeClockHelper.getWeekdays().first { it.id == 6 }.name
                } else {
                    TimeClockHelper.getWeekdays().first { it.id == (weekStartDay - 1) }.name
                }
                binding.totalText.setText(LocalizedLabels.translate("bi_weekly_report_description").replace("%first%", start).replace("%second%", end).htmlToSpanned(), TextView.BufferType.SPANNABLE)
            }
            3 -> {
                binding.labelText.showView()
                binding.headerLayout.showView()
                binding.detailText.showView()
                binding.summaryText.showView()
                binding.countText.showView()
                binding.detailText.text = TimeClockHelper.getOrdinalDaysOfMonth().first { it.id == first }.name
                binding.countText.text = TimeClockHelper.getOrdinalDaysOfMonth().first { it.id == second }.name
                companySettings.payrollFirstClose = first
                companySettings.payrollSecondClose = second
                // Each period starts the day after the other one closes. With first 15 and second
                // 30, the first period runs from the translated last day of the month to the 15th
                // and the second from the 16th to the 30th.
                val totalStart = when (second) {
                    30 -> LocalizedLabels.translate("last_day_of_month").lowercase(Locale.ENGLISH)
                    // A close on the 31st means the next period starts on day one, written as the
                    // translated word in English and as the digit 1 otherwise.
                    31 -> if (LocalizedLabels.getCurrentLocale().language == Locale.ENGLISH.language) LocalizedLabels.translate("first") else "1"
                    else -> TimeClockHelper.getOrdinalDaysOfMonth().first { it.id == (second + 1) }.name
                }
                // Day 31 is shown as the last day of the month in the end position; day 30 only
                // changes the start of the following period.
                val summaryEnd = if (first == 31) {
                    LocalizedLabels.translate("last_day_of_month").lowercase(Locale.ENGLISH)
                } else {
                    TimeClockHelper.getOrdinalDaysOfMonth().first { it.id == first }.name
                }
                val summaryStart = when (first) {
                    30 -> LocalizedLabels.translate("last_day_of_month").lowercase(Locale.ENGLISH)
                    31 -> if (LocalizedLabels.getCurrentLocale().language == Locale.ENGLISH.language) LocalizedLabels.translate("first") else "1"
                    else -> TimeClockHelper.getOrdinalDaysOfMonth().first { it.id == (first + 1) }.name
                }
                val totalEnd = if (second == 31) {
                    LocalizedLabels.translate("last_day_of_month").lowercase(Locale.ENGLISH)
                } else {
                    TimeClockHelper.getOrdinalDaysOfMonth().first { it.id == second }.name
                }
                binding.totalText.setText(
                    LocalizedLabels.translate("semi_monthly_report_description")
                        .replace("%first%", totalStart)
                        .replace("%second%", summaryEnd)
                        .replace("%third%", summaryStart)
                        .replace("%forth%", totalEnd)
                        .htmlToSpanned(),
                    TextView.BufferType.SPANNABLE
                )
            }
            4 -> {
                binding.labelText.showView()
                binding.headerLayout.showView()
                binding.detailText.showView()
                // A monthly close on day N runs from day N+1 to day N; with the default 31 it runs
                // from the first to the last day of the month.
                val totalStart = if (first == 31) {
                    if (LocalizedLabels.getCurrentLocale().language == Locale.ENGLISH.language) LocalizedLabels.translate("first") else "1"
                } else {
                    TimeClockHelper.getOrdinalDaysOfMonth().first { it.id == first + 1 }.name
                }
                // Ordinal 31 is read first and then replaced, so the lookup needs day 31 in the
                // ordinal list.
                var totalEnd = TimeClockHelper.getOrdinalDaysOfMonth().first { it.id == first }.name
                if (first == 31) {
                    totalEnd = LocalizedLabels.translate("the_last_day_of_month").lowercase(Locale.ENGLISH)
                }
                companySettings.payrollFirstClose = first
                binding.detailText.text = TimeClockHelper.getOrdinalDaysOfMonth().first { it.id == first }.name
                // Both fill-ins are lowercased with the device locale so they read inside a
                // sentence.
                binding.totalText.setText(LocalizedLabels.translate("monthly_report_description").replace("%first%", totalStart.lowercase(Locale.getDefault())).replace("%second%", totalEnd.lowercase(Locale.getDefault())).htmlToSpanned(), TextView.BufferType.SPANNABLE)
            }
            5 -> {
                // Custom schedules store weekday ids (0..6)
                if (first > 6) first = 1
                // Values outside 0..6, such as day-of-month closes left by another schedule, fall
                // back to the custom defaults 1 and 5.
                if (second > 6) second = 5
                binding.priceText.showView()
                binding.footerLayout.showView()
                val startDay = TimeClockHelper.getWeekdays().first { it.id == first }
                // Writes the normalized ids back so later pickers preselect a valid weekday.
                companySettings.payrollFirstClose = startDay.id
                val endDay = TimeClockHelper.getWeekdays().first { it.id == second }
                companySettings.payrollSecondClose = endDay.id
                binding.hintText.text = TimeClockHelper.getWeekdays().first { it.id == first }.name
                binding.valueText.text = TimeClockHelper.getWeekdays().first { it.id == second }.name
                val start = TimeClockHelper.getWeekdays().first { it.id == second }
                // The custom summary names only the second weekday.
                binding.totalText.setText(LocalizedLabels.translate("custom_report_description").replace("%first%", start.name).htmlToSpanned(), TextView.BufferType.SPANNABLE)
            }
        }
    }

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment.
     */
    private fun createViewModel(owner: PayrollScheduleFragment): SetupViewModel {
        return ViewModelProvider(owner, viewModelFactory)[SetupViewModel::class.java]
    }

    /**
     * Opens the first-close picker matching scheduleType; each branch preselects the stored value
     * and hands the choice to its own apply method.
     */
    private fun showFirstCloseDialog(view: View) {
        when (scheduleType) {
            3 -> {
                // The current first close is turned into its label and then back into an id, so
                // the preselection is an id that exists in the list.
                val first = TimeClockHelper.getOrdinalDaysOfMonth().first { it.id == (companySettings.payrollFirstClose ?: 1) }.name
                val list = TimeClockHelper.getOrdinalDaysOfMonth()
                RadiusSelectionDialog(
                    requireContext(),
                    list.map { TimeSheetItem(it.id, it.name) },
                    list.first { it.name == first }.id,
                    binding.labelText.text.toString(),
                    LocalizedLabels.translate("select_date")
                ) {
                    applyFirstClose(it)
                }.show()
            }
            // Bi-weekly picks from the week dates built from weekStartDay; the choice sets both
            // close fields.
            2 -> {
                val list = TimeClockHelper.getWeekDates(weekStartDay)
                RadiusSelectionDialog(
                    requireContext(),
                    list.map { payrollItem -> TimeSheetItem(payrollItem.id, payrollItem.name) },
                    companySettings.payrollFirstClose ?: 1,
                    binding.labelText.text.toString(),
                    LocalizedLabels.translate("select_date")
                ) {
                    applyFirstAndSecondClose(list, it)
                }.show()
            }
            else -> {
                // Covers monthly and any other code; picking a day clears the second close.
                val list = TimeClockHelper.getOrdinalDaysOfMonth()
                RadiusSelectionDialog(
                    requireContext(),
                    list.map { TimeSheetItem(it.id, it.name) },
                    list.first { it.id == (companySettings.payrollFirstClose ?: 1) }.id,
                    binding.labelText.text.toString(),
                    LocalizedLabels.translate("select_date")
                ) {
                    applyFirstCloseResetSecond(it)
                }.show()
            }
        }
    }

    /**
     * Semi-monthly only: keeps the second close and redraws with the new first day.
     */
    private fun applyFirstClose(item: TimeSheetItem) {
        binding.detailText.text = TimeClockHelper.getOrdinalDaysOfMonth().first { it.id == item.id }.name
        companySettings.payrollFirstClose = item.id
        updateScheduleViews()
    }

    /**
     * Clears payrollSecondClose, which monthly does not use.
     */
    private fun applyFirstCloseResetSecond(item: TimeSheetItem) {
        binding.detailText.text = TimeClockHelper.getOrdinalDaysOfMonth().first { it.id == item.id }.name
        companySettings.payrollFirstClose = item.id
        companySettings.payrollSecondClose = null
        updateScheduleViews()
    }

    /**
     * The chosen id becomes the first close, and the month parsed from that entry's "d MMM" label
     * is stored as the second close.
     */
    private fun applyFirstAndSecondClose(firstReportList: List<TimeSheetItem>, item: TimeSheetItem) {
        binding.detailText.text = TimeClockHelper.getOrdinalDaysOfMonth().first { it.id == item.id }.name
        companySettings.payrollFirstClose = firstReportList.first { it.id == item.id }.id
        companySettings.payrollSecondClose = parseMonthNumber(firstReportList.first { it.id == item.id }.name)
        updateScheduleViews()
    }

    /**
     * Semi-monthly second close; preselects day 30 when none is stored.
     */
    private fun showSecondCloseDialog(view: View) {
        RadiusSelectionDialog(
            requireContext(),
            TimeClockHelper.getOrdinalDaysOfMonth().map { TimeSheetItem(it.id, it.name) },
            companySettings.payrollSecondClose ?: 30,
            binding.countText.text.toString(),
            LocalizedLabels.translate("select_date")
        ) {
            applySecondClose(it)
        }.show()
    }

    private fun applySecondClose(item: TimeSheetItem) {
        binding.countText.text = TimeClockHelper.getOrdinalDaysOfMonth().first { it.id == item.id }.name
        companySettings.payrollSecondClose = item.id
        updateScheduleViews()
    }

    /**
     * Custom schedule start weekday; needs payrollFirstClose to be set, which the custom branch of
     * updateScheduleViews guarantees.
     */
    private fun showFirstWeekdayDialog(view: View) {
        RadiusSelectionDialog(
            requireContext(),
            TimeClockHelper.getWeekdays().map { TimeSheetItem(it.id, it.name) },
            companySettings.payrollFirstClose!!,
            LocalizedLabels.translate("workweek_start_day"),
            LocalizedLabels.translate("select_start_day")
        ) {
            applyFirstWeekday(it)
        }.show()
    }

    /**
     * Picking the weekday that equals the second close shifts the choice one day down, or up when
     * the second is 0. With second 5, picking 5 stores 4; with second 0, picking 0 stores 1, so
     * the id stays in 0..6.
     */
    private fun applyFirstWeekday(item: TimeSheetItem) {
        var newFirst = item.id
        // Keep the first day distinct from the second one
        if (newFirst == companySettings.payrollSecondClose!!) {
            if (companySettings.payrollSecondClose != 0) {
                newFirst -= 1
            } else {
                newFirst += 1
            }
        }
        binding.hintText.text = TimeClockHelper.getWeekdays().first { it.id == newFirst }.name
        companySettings.payrollFirstClose = newFirst
        updateScheduleViews()
    }

    /**
     * Custom schedule end weekday; needs payrollSecondClose to be set.
     */
    private fun showSecondWeekdayDialog(view: View) {
        RadiusSelectionDialog(
            requireContext(),
            TimeClockHelper.getWeekdays().map { TimeSheetItem(it.id, it.name) },
            companySettings.payrollSecondClose!!,
            LocalizedLabels.translate("workweek_start_day"),
            LocalizedLabels.translate("select_start_day")
        ) {
            applySecondWeekday(it)
        }.show()
    }

    /**
     * Mirror of applyFirstWeekday: with first 3, picking 3 stores 2; with first 0, picking 0
     * stores 1.
     */
    private fun applySecondWeekday(item: TimeSheetItem) {
        var newSecond = item.id
        // Keep the second day distinct from the first one
        if (newSecond == companySettings.payrollFirstClose!!) {
            if (companySettings.payrollFirstClose != 0) {
                newSecond -= 1
            } else {
                newSecond += 1
            }
        }
        binding.valueText.text = TimeClockHelper.getWeekdays().first { it.id == newSecond }.name
        companySettings.payrollSecondClose = newSecond
        updateScheduleViews()
    }

    /**
     * Both rows lead to the same handler, which restyles both groups together so only one option
     * looks selected.
     */
    private fun onFirstRowClick(item: View, view: View) {
        selectScheduleOption(item, binding.bodyLayout, binding.actionsLayout)
    }

    private fun onSecondRowClick(item: View, view: View) {
        selectScheduleOption(item, binding.bodyLayout, binding.actionsLayout)
    }

    /**
     * Falls back to weekday 1 when the fragment is not attached to an activity.
     */
    private fun resolveWeekStart(): Int {
        val act = activity as AccountSetupActivity? ?: return 1
        return act.startDay
    }

    /**
     * Null emissions are ignored. settingsChanged is saved and restored around setWeekStartDay,
     * because that call marks the screen as changed and loading saved data must not enable Next by
     * itself.
     */
    private fun onCompanySettingsLoaded(settings: CompanySettingsTable?) {
        settings ?: return
        companySettings = settings
        weekStartDay = resolveWeekStart()
        scheduleType = (settings.payrollSchedule)
        val changed = settingsChanged
        setWeekStartDay(weekStartDay)
        settingsChanged = changed
    }

    /**
     * Clicks before settings load are ignored. Otherwise every option in both groups is reset to
     * the unselected style, the clicked option's defaults are written, and only the clicked view
     * is highlighted.
     */
    private fun selectScheduleOption(view: View, group: ViewGroup, group1: ViewGroup) {
        if (!::companySettings.isInitialized) return
        for (i in 0 until group.childCount) {
            (group.getChildAt(i) as TextView?)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.navy))
            group.getChildAt(i)?.background = ContextCompat.getDrawable(requireContext(), R.drawable.round_corners_date_filter_1)
        }
        for (i in 0 until group1.childCount) {
            (group1.getChildAt(i) as TextView?)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.navy))
            group1.getChildAt(i)?.background = ContextCompat.getDrawable(requireContext(), R.drawable.round_corners_date_filter_1)
        }
        when (view.id) {
            R.id.weeklyRadioButton -> {
                scheduleType = 1
                companySettings.payrollFirstClose = null
                companySettings.payrollSecondClose = null
            }
            R.id.bi_weeklyRadioButton -> {
                scheduleType = 2
                // Bi-weekly defaults to the first entry of the week dates: its id as first close
                // and its month number as second close.
                val dateString = TimeClockHelper.getWeekDates(weekStartDay)[0]
                companySettings.payrollFirstClose = dateString.id
                companySettings.payrollSecondClose = parseMonthNumber(dateString.name)
            }
            R.id.semi_monthlyRadioButton -> {
                scheduleType = 3
                // Semi-monthly defaults to closing on the 15th and the 30th.
                companySettings.payrollFirstClose = 15
                companySettings.payrollSecondClose = 30
            }
            R.id.monthlyRadioButton -> {
                scheduleType = 4
                // Monthly defaults to day 31, which the texts show as the last day of the month.
                companySettings.payrollFirstClose = 31
                companySettings.payrollSecondClose = null
            }
            R.id.customRadioButton -> {
                scheduleType = 5
                companySettings.payrollFirstClose = 1
                companySettings.payrollSecondClose = 5
            }
        }
        // Written before the redraw, since updateScheduleViews chooses its branch from
        // payrollSchedule, not from scheduleType.
        companySettings.payrollSchedule = scheduleType
        updateScheduleViews()
        view.background = ContextCompat.getDrawable(requireContext(), R.drawable.round_corners_date_filter_2)
        (view as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        settingsChanged = true
        (activity as AccountSetupActivity?)?.enableNext()
    }

    // Extracts the month number from a "d MMM" date label
    private fun parseMonthNumber(input: String): Int {
        val date = DateTimeFormat.forPattern("d MMM").parseDateTime(input)
        return DateTimeFormat.forPattern("MM").print(date).toInt()
    }

    /**
     * Callable from outside. When the week start changes on a bi-weekly schedule, the close values
     * are recomputed from the new first week date. Then the view is redrawn and the saved option
     * is highlighted. Needs the view to exist, because binding is used.
     */
    fun setWeekStartDay(newWeekDay: Int) {
        if (newWeekDay != weekStartDay && getCompanySettings()?.payrollSchedule == 2) {
            val dateString = TimeClockHelper.getWeekDates(newWeekDay)[0]
            companySettings.payrollFirstClose = dateString.id
            companySettings.payrollSecondClose = parseMonthNumber(dateString.name)
        }
        weekStartDay = newWeekDay
        updateScheduleViews()
        scheduleType = getCompanySettings()?.payrollSchedule ?: 1
        // Maps schedule codes to buttons: bodyLayout children 0, 1 and 2 are weekly, bi-weekly and
        // custom; actionsLayout children 0 and 1 are semi-monthly and monthly.
        when (scheduleType) {
            1 -> binding.bodyLayout.getChildAt(0)
            2 -> binding.bodyLayout.getChildAt(1)
            3 -> binding.actionsLayout.getChildAt(0)
            4 -> binding.actionsLayout.getChildAt(1)
            5 -> binding.bodyLayout.getChildAt(2)
            else -> null
        }?.apply {
            background = ContextCompat.getDrawable(requireContext(), R.drawable.round_corners_date_filter_2)
            (this as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        // Callers that must not count as a user change, such as onCompanySettingsLoaded, restore
        // the flag afterwards.
        settingsChanged = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ItemHeaderBinding4.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold a destroyed view tree.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Next stays disabled until a schedule has been marked or chosen.
        if (settingsChanged) {
            (activity as AccountSetupActivity?)?.enableNext()
        } else {
            (activity as AccountSetupActivity?)?.disableNext()
        }
        if (!::companySettings.isInitialized) return

        // If the saved schedule differs from the one on screen, or the activity's week start
        // moved, the close values are reset to the defaults of the on-screen option, the same
        // values selectScheduleOption writes.
        if (scheduleType != companySettings.payrollSchedule || weekStartDay != resolveWeekStart()) {
            weekStartDay = resolveWeekStart()
            when (scheduleType) {
                1 -> {
                    companySettings.payrollFirstClose = null
                    companySettings.payrollSecondClose = null
                }

                2 -> {
                    val dateString = TimeClockHelper.getWeekDates(weekStartDay)[0]
                    companySettings.payrollFirstClose = dateString.id
                    companySettings.payrollSecondClose = parseMonthNumber(dateString.name)
                }

                3 -> {
                    companySettings.payrollFirstClose = 15
                    companySettings.payrollSecondClose = 30
                }

                4 -> {
                    companySettings.payrollFirstClose = 31
                    companySettings.payrollSecondClose = null
                }

                5 -> {
                    companySettings.payrollFirstClose = 1
                    companySettings.payrollSecondClose = 5
                }
            }
            updateScheduleViews()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each label is set from LocalizedLabels at runtime.
        binding.dateText.text = LocalizedLabels.translate("payroll_schedule")
        binding.timeText.text = LocalizedLabels.translate("salary_payment")
        binding.footnoteText.text = LocalizedLabels.translate("weekly")
        binding.titleText.text = LocalizedLabels.translate("bi_weekly")
        binding.subtitleText.text = LocalizedLabels.translate("custom")
        binding.noteText.text = LocalizedLabels.translate("semi_monthly")
        binding.statusText.text = LocalizedLabels.translate("monthly")
        binding.labelText.text = LocalizedLabels.translate("payroll_close")
        binding.summaryText.text = LocalizedLabels.translate("second_payroll_closes_on")
        binding.priceText.text = LocalizedLabels.translate("include_hours_for")
        // The close rows are only visible for the schedules that use them, so each picker runs
        // only in its own mode.
        binding.detailText.setOnClickListener(::showFirstCloseDialog)
        binding.countText.setOnClickListener(::showSecondCloseDialog)
        binding.hintText.setOnClickListener(::showFirstWeekdayDialog)
        binding.valueText.setOnClickListener(::showSecondWeekdayDialog)
        for (i in 0 until binding.bodyLayout.childCount) {
            binding.bodyLayout.getChildAt(i)?.setOnClickListener {
                onFirstRowClick(it, it)
            }
        }
        for (i in 0 until binding.actionsLayout.childCount) {
            binding.actionsLayout.getChildAt(i)?.setOnClickListener {
                onSecondRowClick(it, it)
            }
        }
        // Tied to viewLifecycleOwner, so updates stop after onDestroyView and binding is never
        // read without a view.
        viewModel.getCompanySettings().observe(viewLifecycleOwner, this::onCompanySettingsLoaded)
        (activity as AccountSetupActivity?)?.disableNext()
    }

    companion object {

        /**
         * Builds the fragment with no arguments; all state comes from the view model and the host
         * activity.
         */
        fun createInstance(): PayrollScheduleFragment {
            return PayrollScheduleFragment()
        }
    }
}
