/*
 * Shows a form for editing one existing time-off entry. On view creation it localizes the labels,
 * loads the company time options and PTO codes, fetches the entry named by the "id" argument, and
 * observes TimeEntryEvent states from EditTimeOffViewModel. bindEntry keeps the loaded entry as a
 * baseline and edits a copy; every picker, checkbox and clear action writes into that copy while
 * updating the matching views. The cancel button asks the view model to compare the copy with the
 * baseline, and the submit button sends the copy plus the note text to saveEntry. Outcomes return
 * as events that handleUiState turns into error banners, dialogs or closing the screen.
 */
package tech.branozo.atto.ui.reports.presentation.oldimpl.edittimeoff

import app.ui.base.BaseFragment
import app.ui.binding.FormLayoutBinding
import app.response.BaseView
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.dialog.ConfirmDialog
import app.dialog.DeleteConfirmDialog
import app.dialog.PtoCodeBottomSheet
import app.dialog.TimeEntryOverlapDialog
import app.dialog.TimePickerBottomSheet
import app.dialog.TimeRangePickerDialog
import app.injection2.TimeEntryEvent
import app.extensions.DateUtils
import app.extensions.addFragment
import app.extensions.hideView
import app.extensions.normalizeForSearch
import app.extensions.showErrorSnackbar
import app.extensions.showView
import app.timeoff5.PtoFormFragment
import res.R
import app.timeclock.PTOCodeDialogCallBack
import android.content.Context
import javax.inject.Inject
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navGraphViewModels
import com.google.android.material.snackbar.Snackbar
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.network.timesheetShowResponse.TimeOffEntry
import tech.branozo.atto.ui.scheduling.conflicts.presentation.SchedulingConflictsViewModel

class EditPTOEntryFragment : BaseFragment(), BaseView {
    companion object {

    }

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window
     * throws, so callbacks that outlive the view must not touch it.
     */
    private var _binding: FormLayoutBinding? = null
    /**
     * Must be injected before the first read of viewModel or sharedViewModel, because both build
     * their instances from this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Captured in onAttach; the many attachedContext!! reads assume the fragment is attached when
     * they run.
     */
    private var attachedContext: Context? = null
    /**
     * Filled by handleOptions and handed to PtoCodeBottomSheet when the code field is tapped; it
     * stays empty until company data arrives.
     */
    private var timeOffCodes: List<RallaVelResponse> = arrayListOf()
    /**
     * Holds the rounding settings passed to TimeRangePickerDialog; it stays null until
     * handleOptions runs.
     */
    private var timeOption : TimeOptionTable? = null
    /**
     * Baseline passed to checkForChanges; bindEntry replaces it with the fetched entry and never
     * mutates it.
     */
    private var originalEntry = TimeOffEntry()
    /**
     * Working copy that every edit handler writes into and that saveEntry receives.
     */
    private var editedEntry = TimeOffEntry()
    private val binding get() = _binding!!

    /**
     * Lazy, so the factory is read on first use rather than at construction, after injection has
     * happened.
     */
    private val viewModel : EditTimeOffViewModel by lazy {
        createViewModel()
    }

    /**
     * Scoped to the nav_schedule graph and read only in the OnSave branch when the parent is a
     * NavHostFragment, so it is created only on that path.
     */
    private val sharedViewModel by navGraphViewModels<SchedulingConflictsViewModel>(
        navGraphId = R.id.nav_schedule,
        factoryProducer = { provideViewModelFactory() }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }


    private var errorDialog : TimeEntryOverlapDialog? = null

    /**
     * Refreshes company data through reloadCompanyData, passing false.
     */
    override fun onDataBack(data: Any?) {
        viewModel.reloadCompanyData(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FormLayoutBinding.inflate(inflater, container, false)

        binding.footerInclude.entryDetailsTitle.text = LocalizedLabels.translate("entry_details")
        binding.footerInclude.dateLabel.text = LocalizedLabels.translate("date")
        binding.footerInclude.dateLabel.text = LocalizedLabels.translate("date")
        binding.footerInclude.dateText.text = LocalizedLabels.translate("add_date").normalizeForSearch()
        binding.footerInclude.allDayLabel.text = LocalizedLabels.translate("all_day")
        binding.footerInclude.txtTimeLabel.text = LocalizedLabels.translate("time_off_label")
        binding.footerInclude.txtTimeOffStartTime.text = LocalizedLabels.translate("set_hours").normalizeForSearch()
        binding.footerInclude.hoursPerDayLabel.text = LocalizedLabels.translate("hours_per_day")
        binding.footerInclude.hoursText.text = LocalizedLabels.translate("set_hours_per_day")
        binding.footerInclude.codeLabel.text = LocalizedLabels.translate("code")
        binding.footerInclude.codeText.text = LocalizedLabels.translate("set_time_off_code")

        binding.headerInclude.title.text = LocalizedLabels.translate("edit_pto_entry_time_off")
        // The header shows a cancel button instead of back; its click goes to onSaveClicked, which
        // only runs checkForChanges, and the answer arrives as OnChangesCancelEvent.
        binding.headerInclude.backButton.visibility = View.GONE
        binding.headerInclude.cancelButton.visibility = View.VISIBLE
        binding.headerInclude.cancelButton.text = LocalizedLabels.translate("cancel")
        binding.headerInclude.cancelButton.setOnClickListener {
            onSaveClicked(it)
        }

        binding.inputField.hint = LocalizedLabels.translate("notes_hint")
        binding.submitButton.text = LocalizedLabels.translate("save_entry").uppercase()
        binding.submitButton.setOnClickListener {
            onSaveEntryClicked(it)
        }

        // handleOptions stores time options and PTO codes for later dialogs.
        viewModel.loadCompanyData().observe(viewLifecycleOwner, ::handleOptions)

        // The entry is fetched only when an "id" argument exists; without it bindEntry never runs,
        // no field listeners are set, and both entries stay default TimeOffEntry objects.
        arguments?.getString("id")?.let {
            viewModel.fetchTimeOffEntry(it).observe(viewLifecycleOwner) { data ->
                bindEntry(data)
            }
        }

        // Every outcome of loading, saving, deleting and change checks reaches the UI through this
        // stream.
        viewModel.state.observe(viewLifecycleOwner) {
            handleUiState(it)
        }
        TimeClockHelper.logAnalyticsEvent("manual_entry", "edit_pto_entry_time_off")
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun createViewModel(): EditTimeOffViewModel {
        return ViewModelProvider(this, viewModelFactory).get(EditTimeOffViewModel::class.java)
    }


    private fun provideViewModelFactory() = viewModelFactory

    /**
     * Binds a fetched entry into the form and wires every edit control. originalEntry keeps the
     * loaded object while editedEntry gets a copy, so checkForChanges can compare them. All
     * listeners are set here, so controls stay inert until an entry arrives. If the fetch emits
     * again, the baseline, copy and listeners are all rebuilt.
     */
    private fun bindEntry(data: TimeOffEntry) {
        originalEntry = data
        editedEntry = data.copy()

        // Stored dates use yyyy-MM-dd and are shown as weekday, month abbreviation and day.
        binding.footerInclude.dateText.text = data.date?.let {
            DateUtils.changeFormat(it, "yyyy-MM-dd", "EEEE, MMM dd")
        }

        binding.footerInclude.dateText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorType))
        binding.footerInclude.imgAddDate.hideView()

        // The checkbox is set before its listener is attached below, so the initial value does not
        // run onAllDayChanged.
        binding.footerInclude.allDayCheckBox.isChecked = data.allDay
        val isAllDay = data.allDay

        setTimeFieldsVisible(isAllDay, data)

        // The 24-hour text shown here, for example "17:00:00" to "17:00", is overwritten in the
        // clockIn block when a start time also exists.
        data.clockOut?.let { clockOut ->
            binding.footerInclude.timeOffArrow.showView()
            binding.footerInclude.txtTimeOffEndTime.showView()
            binding.footerInclude.txtTimeOffEndTime.text = DateUtils.changeFormat(clockOut, "HH:mm:ss", "HH:mm")
            binding.footerInclude.txtTimeOffEndTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorType))
        }

        // Stored hours use HH:mm:ss, so "08:00:00" is shown as "08:00".
        data.hours?.let { hours ->
            binding.footerInclude.hoursText.text = DateUtils.changeFormat(hours, "HH:mm:ss", "HH:mm")
            binding.footerInclude.hoursText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorType))
        }


        binding.footerInclude.imgDeleteHours.setOnClickListener { onClearHoursClicked(it) }
        binding.footerInclude.allDayCheckBox.setOnCheckedChangeListener { _, isChecked ->
            onAllDayChanged(data, isChecked)
        }

        // Starts at "00:00" regardless of the loaded hours. The picker callback appends ":00", so
        // a value like "07:30" becomes "07:30:00", matching the HH:mm:ss form read on load, and
        // that value is stored in editedEntry.hours.
        var hoursTime = "00:00"
        binding.footerInclude.hoursText.setOnClickListener {
            val dialog = TimePickerBottomSheet(requireContext(), "",  hoursTime){ hours ->
                hoursTime = "$hours:00"
                binding.footerInclude.hoursText.text = hours
                binding.footerInclude.txtTimeOffErrorMessage.hideView()
                binding.footerInclude.linearPtoOverlapError?.hideView()
                binding.footerInclude.imgAddHoursPerDay.hideView()
                binding.footerInclude.imgDeleteHours.showView()
                binding.footerInclude.hoursText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorType))
                editedEntry.hours = hoursTime
            }
            // The content view is set before show so the sheet has a layout when it opens.
            val view = layoutInflater.inflate(R.layout.time_picker_bootmsheet, null)
            dialog.setContentView(view)
            dialog.show()

        }



        // Only a non-blank note is copied into the field; a blank or null note leaves the hint
        // visible.
        if (!data.note?.trim().isNullOrEmpty()) {
            binding.inputField.setText(data.note)
        }

        // Each pair holds the display text and a "date time" string; the range dialog returns the
        // same shape, and the click handlers pass the current pairs back to it.
        var timeInOutStartTime: Pair<String, String>? = null

        var timeInOutEndTime: Pair<String, String>? = null

        val txtTimeOffStartTime = binding.footerInclude.txtTimeOffStartTime
        val txtTimeOffEndTime = binding.footerInclude.txtTimeOffEndTime
        val timeOffArrow = binding.footerInclude.timeOffArrow

        data.clockIn?.let { clockIn ->
            var convertedOffStartTimes = DateUtils.convertTime(clockIn, "HH:mm:ss", "HH:mm", false)

            binding.footerInclude.txtTimeOffStartTime.text =  DateUtils.changeFormat(clockIn, "HH:mm:ss", "HH:mm")
            binding.footerInclude.txtTimeOffStartTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorType))
            // When the device uses a 12-hour clock, "14:05:00" is shown as "2:05 pm" (formatted
            // with h:mm a, then lowercased); otherwise as "14:05".
            if (!DateFormat.is24HourFormat(attachedContext!!)) {
                convertedOffStartTimes = DateUtils.formatTime(data.clockIn!!, "HH:mm:ss", "h:mm a", false).lowercase()
                txtTimeOffStartTime.text = convertedOffStartTimes
            } else {
                txtTimeOffStartTime.text = convertedOffStartTimes
            }


            // The second element joins date and time with a space, such as "<date> 14:05:00"; the
            // range callback later splits on that space.
            timeInOutStartTime = Pair(convertedOffStartTimes, "${data.date} ${data.clockIn}")

            // Inside the clockIn branch the end time is bound only when clockOut is present, so an
            // entry that has a start time but no end time leaves the end field unset.
            if (data.clockOut != null) {
            var convertedOffEndTimes = DateUtils.convertTime(data.clockOut!!, "HH:mm:ss", "HH:mm", false)
            if (!DateFormat.is24HourFormat(attachedContext!!)) {
                convertedOffEndTimes = DateUtils.formatTime(data.clockOut!!, "HH:mm:ss", "h:mm a", false).lowercase()
                txtTimeOffEndTime.text = convertedOffEndTimes
            } else {
                txtTimeOffEndTime.text = convertedOffEndTimes
            }

            timeInOutEndTime = Pair(convertedOffEndTimes, "${data.date} ${data.clockOut}")
            }
        }


        // One dialog serves both time fields. Rounding uses whatever timeOption holds at this
        // point, so if company data has not arrived yet both rounding arguments are null.
        val dialog = TimeRangePickerDialog(
            attachedContext!!,
            showSeconds = true,
            isTimesheetRounding = timeOption?.isTimesheetRounding,
            roundingIncrement = timeOption?.roundingIncrement
        ) { startTime, endTime ->

            timeInOutStartTime = startTime
            // Reassigning the captured vars means later taps on either field pass the newest range
            // to the dialog, because the click lambdas read these vars when they fire.
            timeInOutEndTime = endTime


            txtTimeOffEndTime.showView()
            timeOffArrow.showView()

            // Update both start and end time text views
            txtTimeOffStartTime.setTextColor(ContextCompat.getColor(attachedContext!!, R.color.colorType))
            txtTimeOffEndTime.setTextColor(ContextCompat.getColor(attachedContext!!, R.color.colorType))

            txtTimeOffStartTime.text = startTime.first
            txtTimeOffEndTime.text = endTime.first

            // A new range hides any earlier validation or overlap banner, since it may no longer
            // apply.
            binding.footerInclude.txtTimeOffErrorMessage.hideView()
            binding.footerInclude.linearPtoOverlapError?.hideView()

            // Update the edited entry's selected time values
            editedEntry.clockIn = startTime.second.split(" ")[1]  // Store only time part
            editedEntry.clockOut = endTime.second.split(" ")[1]
        }
        val view = layoutInflater.inflate(R.layout.edit_time_in_out_bottomsheet_view, null)
        dialog.setContentView(view)

        // Handle start time selection
        txtTimeOffStartTime.setOnClickListener {
            onStartTimeClicked(
                txtTimeOffStartTime,
                txtTimeOffEndTime,
                dialog,
                data,
                timeInOutStartTime,
                timeInOutEndTime
            )
        }

        // Handle end time selection
        txtTimeOffEndTime.setOnClickListener {
            onEndTimeClicked(
                txtTimeOffStartTime,
                txtTimeOffEndTime,
                dialog,
                data,
                timeInOutStartTime,
                timeInOutEndTime
            )
        }

        // The code section is bound last and the progress bar is hidden once the whole form is
        // filled.
        bindTimeOffCode(data)
        binding.progressBar.hideView()
    }

    /**
     * Shows the loaded PTO code and wires selecting and clearing it. selectedTimeOffId tracks the
     * current choice so the bottom sheet opens with it marked, and each change is mirrored into
     * editedEntry.timeOffId.
     */
    private fun bindTimeOffCode(data: TimeOffEntry) {
        data.timeOffName?.let { name ->
            binding.footerInclude.imgAddCode.hideView()
            binding.footerInclude.imgDeleteType.showView()
            binding.footerInclude.codeText.text = name
            binding.footerInclude.codeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorType))
        }
        var selectedTimeOffId: Int? = data.timeOffId

        binding.footerInclude.codeText.setOnClickListener {
            val view = layoutInflater.inflate(R.layout.time_off_code_bottomsheet_view, null)
            val dialog = PtoCodeBottomSheet(
                attachedContext!!,
                timeOffCodes,
                selectedTimeOffId,
            ) { dialogCallback: PTOCodeDialogCallBack ->

                if (dialogCallback.managePTOs) {
                    val associateTagsFragment = PtoFormFragment.newInstance()
                    childFragmentManager.addFragment(
                        R.id.time_clock_container,
                        associateTagsFragment,
                        "PTOFragment",
                        true
                    )
                } else {
                    val pto = dialogCallback.pto
                    // This writes to the copy (editedEntry), not to the loaded entry passed in,
                    // so after a code is picked the baseline keeps its loaded timeOffId.
                    editedEntry.timeOffId = pto?.id
                    binding.footerInclude.codeText.text = pto?.name
                    binding.footerInclude.codeText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorType
                        )
                    )
                    selectedTimeOffId = pto?.id!!
                    editedEntry.timeOffId = pto.id!!
                    binding.footerInclude.imgAddCode.hideView()
                    binding.footerInclude.imgDeleteType.showView()
                    binding.footerInclude.txtTimeOffErrorMessage.hideView()
                    binding.footerInclude.linearPtoOverlapError.hideView()
                }

            }

            dialog.setContentView(view)
            dialog.show()
        }

        // After the delete dialog is confirmed, the field returns to its placeholder and both the
        // sheet's selection and editedEntry.timeOffId are cleared.
        binding.footerInclude.imgDeleteType.setOnClickListener {
            showDeleteDialog {
                binding.footerInclude.imgAddCode.showView()
                binding.footerInclude.imgDeleteType.hideView()
                binding.footerInclude.txtTimeOffErrorMessage.hideView()
                binding.footerInclude.linearPtoOverlapError.hideView()
                binding.footerInclude.codeText.text = LocalizedLabels.translate("set_time_off_code")
                binding.footerInclude.codeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkAersk))
                selectedTimeOffId = null
                editedEntry.timeOffId = null
            }
        }
    }

    /**
     * All-day shows only the hours-per-day row; otherwise the start-time row shows. The end time
     * and arrow are shown only when the passed entry has both clockIn and clockOut, and in the
     * all-day case they are hidden.
     */
    private fun setTimeFieldsVisible(isAllDay: Boolean, data: TimeOffEntry) {
        if (isAllDay) {
            binding.footerInclude.hoursLayout.showView()

            // Hide time-related fields
            binding.footerInclude.unpaidBreakTopDivider.hideView()
            binding.footerInclude.txtTimeOffStartTime.hideView()
            binding.footerInclude.timeDivider.hideView()
            binding.footerInclude.txtTimeLabel.hideView()
            binding.footerInclude.timeOffArrow.hideView()
            binding.footerInclude.txtTimeOffEndTime.hideView()
        } else {
            binding.footerInclude.hoursLayout.hideView()

            // Show time-related fields
            binding.footerInclude.unpaidBreakTopDivider.showView()
            binding.footerInclude.txtTimeOffStartTime.showView()
            binding.footerInclude.timeDivider.showView()
            binding.footerInclude.txtTimeLabel.showView()
            if (data.clockIn != null && data.clockOut != null) {
                binding.footerInclude.txtTimeOffEndTime.showView()
                binding.footerInclude.timeOffArrow.showView()
            }
        }
    }

    /**
     * Highlights the end field and opens the shared range dialog at the current end time; the
     * final argument is true here and false in onStartTimeClicked.
     */
    private fun onEndTimeClicked(
        txtTimeOffStartTime: TextView,
        txtTimeOffEndTime: TextView,
        dialog: TimeRangePickerDialog,
        data: TimeOffEntry,
        timeInOutStartTime: Pair<String, String>?,
        timeInOutEndTime: Pair<String, String>?
    ) {

        txtTimeOffStartTime.setTextColor(ContextCompat.getColor(attachedContext!!, R.color.colorType))
        txtTimeOffEndTime.setTextColor(ContextCompat.getColor(attachedContext!!, R.color.darkAersk))

        dialog.showTimeRange(
            data.date,
            timeInOutEndTime?.first,
            timeInOutStartTime,
            timeInOutEndTime,
            true
        )
    }

    /**
     * Mirror of onEndTimeClicked: highlights the start field and opens the dialog at the current
     * start time.
     */
    private fun onStartTimeClicked(
        txtTimeOffStartTime: TextView,
        txtTimeOffEndTime: TextView,
        dialog: TimeRangePickerDialog,
        data: TimeOffEntry,
        timeInOutStartTime: Pair<String, String>?,
        timeInOutEndTime: Pair<String, String>?
    ) {
        txtTimeOffStartTime.setTextColor(ContextCompat.getColor(attachedContext!!, R.color.darkAersk))
        txtTimeOffEndTime.setTextColor(ContextCompat.getColor(attachedContext!!, R.color.colorType))

        dialog.showTimeRange(
            data.date,
            timeInOutStartTime?.first,
            timeInOutStartTime,
            timeInOutEndTime,
            false
        )
    }



    /**
     * Clears the hours per day only after confirmation, resetting the placeholder and setting
     * editedEntry.hours to null.
     */
    private fun onClearHoursClicked(view: View?) {
        showDeleteDialog {
            binding.footerInclude.imgDeleteHours.hideView()
            binding.footerInclude.imgAddHoursPerDay.showView()
            binding.footerInclude.txtTimeOffErrorMessage.hideView()
            binding.footerInclude.linearPtoOverlapError?.hideView()
            binding.footerInclude.hoursText.text = LocalizedLabels.translate("set_hours_per_day").normalizeForSearch()
            binding.footerInclude.hoursText.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkAersk))
            editedEntry.hours = null
        }

    }

    /**
     * Changes only the allDay flag of the copy; the stored clock times and hours stay in
     * editedEntry whichever way the box is set.
     */
    private fun onAllDayChanged(data: TimeOffEntry, isChecked: Boolean) {
        binding.footerInclude.txtTimeOffErrorMessage.hideView()
        binding.footerInclude.linearPtoOverlapError?.hideView()

        setTimeFieldsVisible(isChecked, data)
        editedEntry.allDay = isChecked
    }

    /**
     * Shows a confirmation dialog and runs function only when the positive action is chosen;
     * cancelling changes nothing.
     */
    private fun showDeleteDialog(function: () -> Unit) {
        val view = layoutInflater.inflate(R.layout.delete_dialog_view, null)

        DeleteConfirmDialog(
            requireContext(),
            message = LocalizedLabels.translate("delete"),
            positiveColorRes = R.color.maroon
        ) {
            function.invoke()

        }.apply {
            setContentView(view)
            show()

        }
    }


    /**
     * Maps each TimeEntryEvent to a UI change; events with no branch here are ignored.
     */
    private fun handleUiState(event: TimeEntryEvent) {
        when(event) {

            is TimeEntryEvent.ShowOverlapErrorEvent -> {
                binding.footerInclude.linearPtoOverlapError?.showView()
                // Scrolls to the top so the error banner near the top of the form is visible.
                binding.scrollView.scrollTo(0, 0)
                // The listener is replaced on each overlap event so the dialog shows the newest
                // error response.
                binding.footerInclude.linearPtoOverlapError.setOnClickListener { itemView ->
                    showTimeEntryErrors(event, itemView)
                }
            }

            is TimeEntryEvent.ShowTimeOffErrorEvent -> {
                binding.footerInclude.txtTimeOffErrorMessage.showView()
                binding.footerInclude.txtTimeOffErrorMessage.text = event.message
                binding.scrollView.scrollTo(0, 0)

            }

            is TimeEntryEvent.OnDeleteOverlapEvent -> {
                // Removes the item at event.position from the open overlap dialog; if the dialog
                // was never shown, nothing happens.
                errorDialog?.removeEntry(event.position)

            }
            TimeEntryEvent.ShowContent -> {
                binding.emptyStateLayout.visibility = View.GONE
            }

            TimeEntryEvent.HideLoading -> binding.progressBar.visibility = View.GONE
            TimeEntryEvent.Close -> goBack()
            TimeEntryEvent.ShowLoading -> binding.progressBar.visibility = View.VISIBLE
            is TimeEntryEvent.OnChangesCancelEvent -> {
                // Prompts before leaving when the view model reports changes or when the notes
                // field holds any text; otherwise the screen closes at once.
                if (event.hasChanges || binding.inputField.text.toString().isNotEmpty()) {
                    ConfirmDialog(
                        attachedContext!!,
                        LocalizedLabels.translate("discard_changes_title"),
                        LocalizedLabels.translate("discard_changes_subtitle"),
                        LocalizedLabels.translate("cancel"),
                        LocalizedLabels.translate("discard"),
                        R.color.maroon
                    ) {
                        onDiscardConfirmed()
                    }.show()
                } else {
                    goBack()
                }
            }
            is TimeEntryEvent.OnSave -> {
                attachedContext!!.showErrorSnackbar(binding.dialogOffsetLine, event.message, null, Snackbar.LENGTH_SHORT)
                // Conflicts are reloaded only when this screen sits inside a NavHostFragment, the
                // only case that reads the nav-graph-scoped view model.
                if (parentFragment is NavHostFragment) {
                    sharedViewModel.loadConflicts(true)
                }
                activity?.onBackPressed()
            }
            else -> {}
        }
    }


    /**
     * Forwards the id and type chosen in the overlap dialog to viewModel.deleteTimeOffEntry.
     */
    private fun selectTimeOffCode(id: String, type: Int) {
        viewModel.deleteTimeOffEntry(id, type)
    }



    /**
     * Opens a dialog listing the conflicting entries from the event. Its continue button saves
     * again, and choosing an entry in the list calls onCodeSelected. The dialog is kept in
     * errorDialog so later delete events can update it.
     */
    private fun showTimeEntryErrors(
        event: TimeEntryEvent.ShowOverlapErrorEvent,
        it: View
    ) {
        val view =
            layoutInflater.inflate(R.layout.timeclock_shift_scheduling_conflicts_dialog_view, null)
        view.findViewById<AppCompatButton>(R.id.btnContinue)?.setOnClickListener {
            onErrorDialogConfirm(it)
        }
        errorDialog =
            TimeEntryOverlapDialog(
                requireContext(),
                event.timeEntryErrorResponse
            ) { id, type ->
                onCodeSelected(id, type)
            }

        errorDialog?.apply {
            setContentView(view)
            show()
        }
    }

    /**
     * Dismisses the conflict dialog and saves the same copy again with the current note text.
     */
    private fun onErrorDialogConfirm(it: View?) {
        errorDialog?.dismiss()
        viewModel.saveEntry(

            editedEntry,
            binding.inputField.text.toString()
        )
    }

    private fun onCodeSelected(id: String, type: Int) {
        selectTimeOffCode(id, type)
    }


    private fun onDiscardConfirmed() {
        goBack()
    }


    private fun onSaveClicked(it: View?) {
        viewModel.checkForChanges(
            editedEntry,
            originalEntry
        )
    }

    /**
     * The note is not stored in editedEntry; it is read from the input field and passed separately
     * on each save.
     */
    private fun onSaveEntryClicked(it: View?) {
        viewModel.saveEntry(

            editedEntry,
            binding.inputField.text.toString()
        )
    }

    /**
     * Stores both parts of the company data; they apply only to dialogs created afterwards.
     */
    private fun handleOptions(data: EditTimeOffViewModel.CompanyData) {
        timeOption = data.timeOptions
        timeOffCodes = data.companyPTOs
    }



    /**
     * Uses the activity's back handling; if the fragment is detached, activity is null and nothing
     * happens.
     */
    private fun goBack() {
        val activity = activity
        activity?.onBackPressed()
    }





}
