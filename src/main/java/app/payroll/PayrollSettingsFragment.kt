/*
 * Builds a screen for turning the payroll email report on or off and for picking its schedule,
 * workweek start day and close days, then saves the result through SettingsViewModel. The loaded
 * CompanySettingsTable arrives through companySettingsLive and is kept in companySettings. Every
 * picker handler edits that table in place and then calls refreshPayrollFields, which shows the
 * rows and description text for the current schedule. Any edit enables the Save action, which
 * starts disabled. Saving hands the table to the view model, and the save result, observed through
 * viewState, either closes the screen or posts an error snackbar. Several pickers read
 * companySettings or its nullable close fields directly, so they need the first load to have
 * arrived.
 */
package app.payroll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.common.resource.UiMessage
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import timesheet2.TimeSheetItem
import app.dialog.RadiusSelectionDialog
import events.SnackbarEvent
import app.extensions.htmlToSpanned
import app.extensions.hideView
import app.extensions.showPaywallSheet
import app.extensions.showView
import app.res.StringRes
import app.settings.SettingsViewModel
import app.ui.base.BaseFragment
import app.ui.binding.ProfileDetailsBinding
import java.util.Locale
import javax.inject.Inject
import org.joda.time.format.DateTimeFormat
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable

// The save result under the name this screen reads it by.
private val SettingsViewModel.viewState get() = saveStateLive

/**
 * Settings screen for the payroll report schedule, driven by one shared SettingsViewModel and one
 * mutable CompanySettingsTable.
 */
class PayrollSettingsFragment : BaseFragment() {

    /**
     * Created on first access, which happens in onViewCreated, after viewModelFactory has been
     * injected; touching it earlier throws because the factory is lateinit.
     */
    private val viewModel by lazy { createViewModel() }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroy; getBinding throws outside that window.
     */
    private var binding: ProfileDetailsBinding? = null

    /**
     * Set only by onSettingsLoaded. Pickers and refreshPayrollFields mutate this same instance,
     * and onSaveClicked sends it to the view model.
     */
    private lateinit var companySettings: CompanySettingsTable

    companion object {
        fun newInstance(): PayrollSettingsFragment {
            return PayrollSettingsFragment()
        }
    }

    private fun createViewModel(): SettingsViewModel {
        return ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)
    }

    /**
     * Throws NullPointerException when called while binding is null.
     */
    private fun getBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to container here; the fragment manager attaches the returned
        // root.
        binding = ProfileDetailsBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val labels = LocalizedLabels
        getBinding().detailsSection.footerLayout.text = labels.translate("timesheet_report")
        getBinding().detailsSection.txtEdit.showView()
        getBinding().detailsSection.txtEdit.text = labels.translate("save")
        // Save starts grey, unclickable and disabled; only enableSaveButton or the toggle listener
        // turns it on, so nothing can be saved until something has changed.
        getBinding().detailsSection.txtEdit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                StringRes.colorDisabled
            )
        )
        getBinding().detailsSection.txtEdit.setOnClickListener { onSaveClicked(it) }
        getBinding().detailsSection.txtEdit.isClickable = false
        getBinding().detailsSection.txtEdit.isEnabled = false

        getBinding().detailsSection.leadingIcon.setOnClickListener { onBackClicked(it) }
        getBinding().firstLabel.text = labels.translate("email_report")
        getBinding().secondLabel.text = labels.translate("timesheet_report_description")
        getBinding().txtPayrollPeriodLabel.text = labels.translate("payroll_period")
        getBinding().startDayLabel.text = labels.translate("workweek_start_day")
        getBinding().scheduleLabel.text = labels.translate("schedule")
        //payroll_close
        getBinding().txtPayrollClosesOnLabel.text = labels.translate("payroll_close")
        //first_payroll_closes_on
        getBinding().thirdLabel.text = labels.translate("first_payroll_closes_on")
        //second_payroll_closes_on
        getBinding().secondPayrollCloseLabel.text = labels.translate("second_payroll_closes_on")
        //include_hours_for
        getBinding().txtIncludeHoursForLabel.text = labels.translate("include_hours_for")
        // Each row handler receives the root view so that it can pass it on to
        // refreshPayrollFields after updating companySettings.
        getBinding().scheduleLabel.setOnClickListener { showSchedulePicker(view, it) }
        getBinding().txtPayrollClosesOnLabel.setOnClickListener { showPayrollClosePicker(view, it) }
        getBinding().thirdLabel.setOnClickListener { showFirstClosePicker(view, it) }
        getBinding().secondPayrollCloseLabel.setOnClickListener { showSecondClosePicker(view, it) }
        getBinding().startDayLabel.setOnClickListener { showStartDayPicker(view, it) }
        // seventhLabel and fifthLabel are the two weekday close rows that refreshPayrollFields
        // fills for schedule 5.
        getBinding().seventhLabel.setOnClickListener { showFirstCloseDayPicker(view, it) }
        getBinding().fifthLabel.setOnClickListener { showSecondCloseDayPicker(view, it) }

        // Every emission replaces companySettings and rebinds the toggle, so edits made before a
        // later emission are lost.
        viewModel.companySettingsLive.observe(viewLifecycleOwner) {
            onSettingsLoaded(view, it)
        }

        viewModel.viewState.observe(viewLifecycleOwner) {
            onViewStateChanged(it)
        }
    }

    /**
     * Taps before the first load are ignored. The progress bar is not hidden here; on success the
     * screen is closed instead.
     */
    private fun onSaveClicked(view: View) {
        if (::companySettings.isInitialized) {
            getBinding().progressBar.showView()
            viewModel.saveCompanySettings(companySettings)
        }
    }

    private fun onViewStateChanged(state: UiMessage) {
        // On success the screen is popped first, then a snackbar with the title (or an empty
        // string when the title is null) is posted on the app event bus.
        if (state is UiMessage.Success) {
            activity?.onBackPressed()
            App.getInstance().eventBus.post(SnackbarEvent(true, state.title ?: ""))
        } else if (state is UiMessage.Error) {
            val labels = LocalizedLabels
            App.getInstance().eventBus.post(
                SnackbarEvent(
                    false,
                    labels.translate("an_unexpected_error_occurred"),
                    labels.translate("please_try_again")
                )
            )
        }
    }

    private fun onSettingsLoaded(view: View, it: CompanySettingsTable) {
        this.companySettings = it
        // The switch shows checked only when the stored flag is set and the view model reports the
        // feature as enabled; the payroll rows below still follow the stored flag alone.
        getBinding().toggleSwitch.isChecked = it.isPayrollEmail && viewModel.isEmailReportEnabled
        if (it.isPayrollEmail) {
            refreshPayrollFields(view)
        }
        // The listener is attached after isChecked is assigned, so the initial assignment does not
        // mark the settings as changed or enable Save.
        getBinding().toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (viewModel.isEmailReportEnabled) {
                // Only the flag is changed; the schedule values already in companySettings are
                // kept, so turning the switch back on restores them.
                companySettings.isPayrollEmail = isChecked
                getBinding().detailsSection.txtEdit.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        StringRes.colorEnabled
                    )
                )
                getBinding().detailsSection.txtEdit.isClickable = true
                getBinding().detailsSection.txtEdit.isEnabled = true

                if (isChecked) {
                    refreshPayrollFields(view)
                } else {
                    // Turning the report off hides every payroll row and the description, leaving
                    // only the switch.
                    getBinding().txtPayrollPeriodLabel.hideView()
                    getBinding().payrollLayout.hideView()
                    getBinding().payrollClosesOnArrow.hideView()
                    getBinding().txtPayrollClosesOn.hideView()
                    getBinding().txtPayrollClosesOnLabel.hideView()
                    getBinding().semiMonthlyLayout.hideView()
                    getBinding().txtIncludeHoursForLabel.hideView()
                    getBinding().includeHoursLayout.hideView()
                    getBinding().reportsDescription.hideView()
                }
            } else {
                // When the feature is unavailable, the switch is forced back off and the paywall
                // sheet is shown instead of changing the settings.
                buttonView.isChecked = false
                showPaywallSheet(parentFragmentManager, viewModel.emailReportValue)
            }
        }
    }

    private fun showSchedulePicker(view: View, anchor: View) {
        // The dialog needs the current schedule as its preselected id, so it is not shown before
        // the first load.
        if (!::companySettings.isInitialized) return

        val labels = LocalizedLabels
        RadiusSelectionDialog(
            requireContext(),
            TimeClockHelper.payrollSchedulers.map {
                TimeSheetItem(
                    it.id,
                    it.name
                )
            }, companySettings.payrollSchedule,
            labels.translate("schedule"),
            labels.translate("select_schedule")
        ) {
            onScheduleSelected(view, it)
        }.show()


    }

    // Schedule ids: 1 weekly, 2 bi-weekly, 3 semi-monthly, 4 monthly, 5 custom
    private fun onScheduleSelected(view: View, it: TimeSheetItem) {
        // Applies default close values for the chosen schedule and then redraws. For example,
        // choosing 3 sets closes 15 and 30, and choosing 4 sets close 31 with no second close.
        enableSaveButton()
        companySettings.payrollSchedule = it.id
        getBinding().txtPayrollClosesOn.text =
            TimeClockHelper.payrollSchedulers.find { d -> d.id == it.id }?.name
        when (companySettings.payrollSchedule) {
            4 -> {
                companySettings.payrollFirstClose = 31
                companySettings.payrollSecondClose = null
            }
            3 -> {
                companySettings.payrollFirstClose = 15
                companySettings.payrollSecondClose = 30
            }

            2 -> {
                val weekDates =
                    TimeClockHelper.getWeekDates(companySettings.startDay)
                // Bi-weekly takes the first entry of getWeekDates(startDay) as its close. Its
                // label goes through parseDayOfMonth, so a label such as 14 Mar stores 3 as the
                // second close.
                companySettings.payrollFirstClose = weekDates[0].id
                companySettings.payrollSecondClose = parseDayOfMonth(weekDates[0].name)
            }
            1 -> {
                companySettings.payrollFirstClose = null
                companySettings.payrollSecondClose = null
            }
            5 -> {
                companySettings.payrollFirstClose = 1
                companySettings.payrollSecondClose = 5
            }
        }
        refreshPayrollFields(view)
    }

    /**
     * Same enabling steps as the toggle listener; called by every picker handler before it mutates
     * the settings.
     */
    private fun enableSaveButton() {
        getBinding().detailsSection.txtEdit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                StringRes.colorEnabled
            )
        )
        getBinding().detailsSection.txtEdit.isClickable = true
        getBinding().detailsSection.txtEdit.isEnabled = true
    }



    /**
     * Resets the rows to a base layout: schedule-specific rows are hidden, and the period rows
     * plus the description are shown. The branch for the current schedule then reveals its own
     * rows and fills in their text. Schedules 3, 4 and 5, and the fallback in 2, write their
     * normalised close values back into companySettings, so the saved table matches what is shown.
     */
    private fun refreshPayrollFields(view: View) {
        getBinding().payrollClosesOnArrow.hideView()
        getBinding().txtPayrollClosesOn.hideView()
        getBinding().txtPayrollClosesOnLabel.hideView()
        getBinding().semiMonthlyLayout.hideView()

        getBinding().txtIncludeHoursForLabel.hideView()
        getBinding().includeHoursLayout.hideView()
        getBinding().txtPayrollPeriodLabel.showView()
        getBinding().payrollLayout.showView()
        getBinding().reportsDescription.showView()

        // The visibility reset above runs even before the first load; only the value filling needs
        // the settings.
        if (!::companySettings.isInitialized) return
        val settings = companySettings
        val labels = LocalizedLabels
        val availableDatesInMonth = TimeClockHelper.getOrdinalMonthDates()
        val weekdays = TimeClockHelper.getAvailableWeekDays()

        // first throws NoSuchElementException when startDay or payrollSchedule is not among the
        // helper's ids.
        getBinding().startDayValue.setText(weekdays.first { it.id == settings.startDay }.name)
        getBinding().scheduleValue.setText(TimeClockHelper.payrollSchedulers.first { it.id == settings.payrollSchedule }.name)

        // For schedules other than 2, a null first close makes the non-null assertion throw, which
        // is caught, giving 1. Schedule 2 reads the settings directly, so 0 is never used there.
        var firstClose: Int =
            if (settings.payrollSchedule != 2) {
                try {
                    settings.payrollFirstClose!!
                } catch (e: Exception) {
                    1
                }
            } else 0

        // A null second close throws inside try and leaves the default of 5.
        var secondClose: Int = 5
        try {
            secondClose = settings.payrollSecondClose!!
        } catch (e: Exception) {
        }

        when (settings.payrollSchedule) {
            1 -> {
                val firstCloseDate = weekdays.first { it.id == settings.startDay }.name
                // The weekly period runs from the start day to the day before it, wrapping at 0.
                // Start day 3 gives day 2, and start day 0 gives day 6.
                val secondWeekMinusOneDate = if (settings.startDay != 0) {
                    weekdays.first { it.id == settings.startDay - 1 }.name
                } else {
                    weekdays.first { it.id == 6 }.name
                }
                val weeklyDescription = labels.translate("weekly_report_description")
                    .replace("%first%", firstCloseDate, false)
                    .replace("%second%", secondWeekMinusOneDate, false)
                getBinding().reportsDescription.setText(
                    weeklyDescription.htmlToSpanned(),
                    TextView.BufferType.SPANNABLE
                )
            }

            2 -> {
                getBinding().payrollClosesOnArrow.showView()
                getBinding().txtPayrollClosesOn.showView()
                getBinding().txtPayrollClosesOnLabel.showView()
                try {
                    // Looks the stored close up among this start day's week dates. A missing id,
                    // or an empty list, makes first throw, and the catch takes the first date
                    // instead and rewrites both close values from it.
                    val firstClose = settings.payrollFirstClose ?: 1
                    val firstCloseDate =
                        TimeClockHelper.getWeekDates(settings.startDay)
                            .first { it.id == firstClose }
                    getBinding().txtPayrollClosesOn.setText(firstCloseDate.name)
                } catch (e: Exception) {
                    val first =
                        TimeClockHelper.getWeekDates(settings.startDay)
                            .first()
                    settings.payrollFirstClose = first.id

                    settings.payrollSecondClose = parseDayOfMonth(first.name)
                    getBinding().txtPayrollClosesOn.setText(first.name)
                }

                // The description uses the same start day and day-before pair as the weekly
                // branch; only the template differs.
                val firstCloseDate = weekdays.first { it.id == settings.startDay }.name
                val secondWeekMinusOneDate = if (settings.startDay != 0) {
                    weekdays.first { it.id == settings.startDay - 1 }.name
                } else {
                    weekdays.first { it.id == 6 }.name
                }
                val biWeeklyDescription = labels.translate("bi_weekly_report_description")
                    .replace("%first%", firstCloseDate, false)
                    .replace("%second%", secondWeekMinusOneDate, false)
                getBinding().reportsDescription.setText(
                    biWeeklyDescription.htmlToSpanned(),
                    TextView.BufferType.SPANNABLE
                )
            }
            3 -> {
                getBinding().semiMonthlyLayout.showView()
                // Null closes show as the defaults 1 and 5, and those defaults are then written
                // back. Both ids must exist in getOrdinalMonthDates or first throws.
                getBinding().fourthLabel.setText(availableDatesInMonth.first { it.id == firstClose }.name)
                getBinding().secondPayrollCloseValue.setText(availableDatesInMonth.first { it.id == secondClose }.name)

                settings.payrollFirstClose = firstClose
                settings.payrollSecondClose = secondClose

                // Text for the day after the second close. 30 gives the last-day text, 31 gives
                // the translated first in English and 1 otherwise, and any other value gives the
                // label for the next id, e.g. 15 gives the label of 16.
                val secondDayToPlus =
                    if (secondClose == 30) labels.translate("last_day_of_month").lowercase(Locale.ENGLISH) else if (secondClose != 31) availableDatesInMonth.first { it.id == secondClose + 1 }.name else if (labels.getCurrentLocale().language == Locale.ENGLISH.language) labels.translate(
                        "first"
                    ) else "1"

                // The first close itself, except that 31 is shown as the last-day text.
                val firstCloseMinusDay =
                    if (firstClose == 31) labels.translate("last_day_of_month").lowercase(Locale.ENGLISH) else availableDatesInMonth.first { it.id == firstClose }.name

                // The day after the first close, following the same rules as secondDayToPlus: 30
                // gives the last-day text, 31 wraps to the first, and 10 gives the label of 11.
                val firstCloseOfNextMonth =
                    if (firstClose == 30) labels.translate("last_day_of_month").lowercase(Locale.ENGLISH) else if (firstClose != 31) availableDatesInMonth.first { it.id == firstClose + 1 }.name else if (labels.getCurrentLocale().language == Locale.ENGLISH.language) labels.translate(
                        "first"
                    ) else "1"
                // The second close itself, with 31 shown as the last-day text.
                val secondCloseOfNextMonth =
                    if (secondClose == 31) labels.translate("last_day_of_month").lowercase(Locale.ENGLISH) else availableDatesInMonth.first { it.id == secondClose }.name
                // Fills the four placeholders of the semi-monthly template, in the order the code
                // builds them.
                val semiMonthlyReportDescription = labels.translate("semi_monthly_report_description")
                    .replace("%first%", secondDayToPlus, false)
                    .replace("%second%", firstCloseMinusDay, false)
                    .replace("%third%", firstCloseOfNextMonth, false)
                    .replace("%forth%", secondCloseOfNextMonth, false)
                getBinding().reportsDescription.setText(
                    semiMonthlyReportDescription.htmlToSpanned(),
                    TextView.BufferType.SPANNABLE
                )
            }
            4 -> {
                getBinding().payrollClosesOnArrow.showView()
                getBinding().txtPayrollClosesOn.showView()
                getBinding().txtPayrollClosesOnLabel.showView()

                // The monthly period starts the day after the close and ends on the close. A close
                // of 10 gives the label of 11 through the label of 10, and 31 gives the first
                // through the last day.
                val secondDayToPlus =
                    if (firstClose != 31) availableDatesInMonth.first { it.id == firstClose + 1 }.name else if (labels.getCurrentLocale().language == Locale.ENGLISH.language) labels.translate(
                        "first"
                    ) else "1"
                // Looked up before the 31 override, so firstClose must exist in the month dates
                // even when it is 31.
                var secondDayToMinus = availableDatesInMonth.first { it.id == firstClose }.name
                if (firstClose == 31) {
                    secondDayToMinus = labels.translate("the_last_day_of_month").lowercase(Locale.ENGLISH)
                }
                settings.payrollFirstClose = firstClose
                // The displayed close always uses the month label, while the description may
                // replace 31 with the last-day text.
                getBinding().txtPayrollClosesOn.setText(availableDatesInMonth.first { it.id == firstClose }.name)
                val monthlyReportDescription = labels.translate("monthly_report_description")
                    .replace("%first%", secondDayToPlus.lowercase(), false)
                    .replace("%second%", secondDayToMinus.lowercase(), false)
                getBinding().reportsDescription.setText(
                    monthlyReportDescription.htmlToSpanned(),
                    TextView.BufferType.SPANNABLE
                )


            }
            5 -> {
                // Only values above 6 are reset, to 1 and 5. For example, closes of 15 and 30 left
                // from semi-monthly become 1 and 5 when switching to this schedule.
                if (firstClose > 6) {
                    firstClose = 1
                }
                if (secondClose > 6) {
                    secondClose = 5
                }

                getBinding().txtIncludeHoursForLabel.showView()
                getBinding().includeHoursLayout.showView()
                // The lookups return the same ids but throw when an id is not one of the available
                // weekdays, for instance a negative value.
                settings.payrollFirstClose = weekdays.first { it.id == firstClose }.id
                settings.payrollSecondClose = weekdays.first { it.id == secondClose }.id

                getBinding().seventhLabel.setText(weekdays.first { it.id == firstClose }.name)
                getBinding().fifthLabel.setText(weekdays.first { it.id == secondClose }.name)

                // The custom template takes only the second close day's name.
                val quarterlyReportDescription = labels.translate("custom_report_description")
                    .replace(
                        "%first%",
                        weekdays.first { it.id == secondClose }.name,
                        false
                    )
                getBinding().reportsDescription.setText(
                    quarterlyReportDescription.htmlToSpanned(),
                    TextView.BufferType.SPANNABLE
                )
            }
        }
    }

    private fun showStartDayPicker(view: View, anchor: View) {
        if (!::companySettings.isInitialized) return
        RadiusSelectionDialog(
        requireContext(),
        TimeClockHelper.getAvailableWeekDays().map {
            TimeSheetItem(
                it.id,
                it.name
            )
        }, companySettings.startDay,
        LocalizedLabels.translate("workweek_start_day"),
        LocalizedLabels.translate("select_start_day")
    ) { onStartDaySelected(view, it) }.show()
    }

    /**
     * Under schedule 2 the old close may not appear in the new start day's week dates, so both
     * close values are rebuilt from that list's first entry before redrawing.
     */
    private fun onStartDaySelected(view: View, it: TimeSheetItem) {
        enableSaveButton()
        getBinding().startDayValue.setText(it.name)
        companySettings.startDay = it.id
        if (companySettings.payrollSchedule == 2) {
            val second =
                TimeClockHelper.getWeekDates(companySettings.startDay)[0]
            companySettings.payrollFirstClose = second.id
            companySettings.payrollSecondClose = parseDayOfMonth(second.name)
        }
        refreshPayrollFields(view)
    }

    private fun showPayrollClosePicker(view: View, anchor: View) {
        // The row is shown only for schedules 2 and 4. Schedule 2 offers the week dates for the
        // current start day, and every other schedule offers month dates; both preselect the first
        // close, defaulting to 1.
        if (companySettings.payrollSchedule == 2) {
            val days = TimeClockHelper
                .getWeekDates(companySettings.startDay)
            RadiusSelectionDialog(
                requireContext(),
                days.map {
                    TimeSheetItem(
                        it.id,
                        it.name
                    )
                }, companySettings.payrollFirstClose ?: 1,
                getBinding().thirdLabel.text.toString(),
                LocalizedLabels.translate("select_date")
            ) { onSemiMonthlyFirstCloseSelected(days, view, it) }.show()
        } else {
            val days = TimeClockHelper.getOrdinalMonthDates()
            RadiusSelectionDialog(
                requireContext(),
                days.map {
                    TimeSheetItem(
                        it.id,
                        it.name
                    )
                }, companySettings.payrollFirstClose ?: 1,
                getBinding().thirdLabel.text.toString(),
                LocalizedLabels.translate("select_date")
            ) { onMonthlyFirstCloseSelected(view, it) }.show()
        }

    }

    /**
     * The chosen id is looked up in the month dates to set the fourthLabel text, and in the
     * offered week dates to set both close values; first throws when it is missing from either
     * list.
     */
    private fun onSemiMonthlyFirstCloseSelected(
        datesInMonth: List<TimeSheetItem>,
        view: View,
        it: TimeSheetItem
    ) {
        enableSaveButton()
        getBinding().fourthLabel.setText(TimeClockHelper.getOrdinalMonthDates()
            .first { date -> date.id == it.id }.name)
        companySettings.payrollFirstClose =
            datesInMonth.first { date -> date.id == it.id }.id
        companySettings.payrollSecondClose = parseDayOfMonth(
            datesInMonth.first { date -> date.id == it.id }.name
        )
        refreshPayrollFields(view)
    }

    /**
     * Monthly keeps a single close, so the second close is cleared.
     */
    private fun onMonthlyFirstCloseSelected(view: View, it: TimeSheetItem) {
        enableSaveButton()
        getBinding().fourthLabel.setText(TimeClockHelper.getOrdinalMonthDates()
            .first { date -> date.id == it.id }.name)
        companySettings.payrollFirstClose =
            it.id
        companySettings.payrollSecondClose = null
        refreshPayrollFields(view)
    }

    // Parses a "d MMM" label and returns its two-digit "MM" field as a number
    private fun parseDayOfMonth(dayText: String): Int {
        // Joda throws IllegalArgumentException when the text does not match the pattern. A match
        // such as 7 Sep prints 09, which converts to 9.
        val day = DateTimeFormat.forPattern("d MMM").parseDateTime(dayText)
        return DateTimeFormat.forPattern("MM").print(day).toInt()
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Asserts a non-null first close for preselection, which refreshPayrollFields guarantees once
     * schedule 5 has been drawn.
     */
    private fun showFirstCloseDayPicker(view: View, anchor: View) {

        RadiusSelectionDialog(
            requireContext(),
            TimeClockHelper.getAvailableWeekDays().map {
                TimeSheetItem(
                    it.id,
                    it.name
                )
            }, companySettings.payrollFirstClose!!,
            LocalizedLabels.translate("first_day"),
            LocalizedLabels.translate("select")
        ) { onFirstCloseDaySelected(view, it) }.show()
    }

    private fun onFirstCloseDaySelected(view: View, it: TimeSheetItem) {
        enableSaveButton()
        var firstClose = it.id
        // The first and second close days may not be the same day
        if (firstClose == companySettings.payrollSecondClose!!) {
            // When the pick equals the second close, it moves one day down, or up when the second
            // close is 0, so the result stays within 0 to 6. A pick of 3 against a second close of
            // 3 gives 2, and a pick of 0 against 0 gives 1.
            firstClose = if (companySettings.payrollSecondClose!! != 0) {
                firstClose - 1
            } else {
                firstClose + 1
            }
        }
        // The adjusted day, not the tapped one, is what the row shows and what gets stored.
        getBinding().seventhLabel.setText(TimeClockHelper.getAvailableWeekDays()
            .first { day -> day.id == firstClose }.name)
        companySettings.payrollFirstClose =
            firstClose
        refreshPayrollFields(view)
    }

    /**
     * Semi-monthly first close handler; the second close is left unchanged and then normalised by
     * refreshPayrollFields.
     */
    private fun onFirstCloseSelected(view: View, it: TimeSheetItem) {
        enableSaveButton()
        getBinding().fourthLabel.setText(TimeClockHelper.getOrdinalMonthDates()
            .first { day -> day.id == it.id }.name)
        companySettings.payrollFirstClose =
            it.id
        refreshPayrollFields(view)
    }

    private fun showFirstClosePicker(view: View, anchor: View) {
        // A null first close preselects 1.
        val firstClose =
            companySettings.payrollFirstClose ?: 1
        val firstCloseValue = TimeClockHelper.getOrdinalMonthDates()
            .first { day -> day.id == firstClose }.name

        RadiusSelectionDialog(
            requireContext(),
            TimeClockHelper.getOrdinalMonthDates().map {
                TimeSheetItem(
                    it.id,
                    it.name
                )
            }, TimeClockHelper.getOrdinalMonthDates().first { date ->  date.name == firstCloseValue }.id,
            getBinding().thirdLabel.text.toString(),
            LocalizedLabels.translate("select_date")
        ) { onFirstCloseSelected(view, it) }.show()

    }

    private fun showSecondClosePicker(view: View, anchor: View) {
        // A null second close preselects 5, matching the default in refreshPayrollFields.
        val secondClose = companySettings.payrollSecondClose ?: 5
        val secondCloseValue = TimeClockHelper.getOrdinalMonthDates()
            .first { day -> day.id == secondClose }.name
        RadiusSelectionDialog(
            requireContext(),
            TimeClockHelper.getOrdinalMonthDates().map {
                TimeSheetItem(
                    it.id,
                    it.name
                )
            }, TimeClockHelper.getOrdinalMonthDates().first { date ->  date.name == secondCloseValue }.id,
            getBinding().secondPayrollCloseLabel.text.toString(),
            LocalizedLabels.translate("select_date")
        ) { onSecondCloseSelected(view, it) }.show()
    }

    private fun onSecondCloseSelected(view: View, it: TimeSheetItem) {
        enableSaveButton()
        getBinding().secondPayrollCloseValue.setText(TimeClockHelper
            .getOrdinalMonthDates().first { day -> day.id == it.id }.name)
        companySettings.payrollSecondClose =
            it.id
        refreshPayrollFields(view)
    }

    /**
     * Asserts a non-null second close, which schedule 5's redraw always sets.
     */
    private fun showSecondCloseDayPicker(view: View, anchor: View) = RadiusSelectionDialog(
        requireContext(),
        TimeClockHelper.getAvailableWeekDays().map {
            TimeSheetItem(
                it.id,
                it.name
            )
        }, companySettings.payrollSecondClose!!,
        LocalizedLabels.translate("last_day"),
        LocalizedLabels.translate("select")
    ) { onSecondCloseDaySelected(view, it) }.show()

    /**
     * Stores the semi-monthly second close after the adjustment below, then redraws.
     */
    private fun onSecondCloseDaySelected(view: View, it: TimeSheetItem) {
        enableSaveButton()
        var secondClose = it.id
        // The first and second close days may not be the same day
        if (secondClose == companySettings.payrollFirstClose!!) {
            // Mirrors onFirstCloseDaySelected: a clash with the first close moves this day down
            // one, or up when the first close is 0. A pick of 5 against a first close of 5 gives
            // 4.
            secondClose = if (companySettings.payrollFirstClose!! != 0) {
                secondClose - 1
            } else {
                secondClose + 1
            }
        }
        // The adjusted day is what the row shows and what gets stored.
        getBinding().fifthLabel.setText(TimeClockHelper.getAvailableWeekDays()
            .first { day -> day.id == secondClose }.name)
        companySettings.payrollSecondClose =
            secondClose
        refreshPayrollFields(view)
    }

}
