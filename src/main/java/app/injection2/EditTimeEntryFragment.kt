/*
 * Edits one existing time entry. It loads company settings and the entry named by the "id"
 * argument from TimeEntryViewModel and binds the entry's date, clock-in/out, note, breaks and jobs
 * into the form. Edits go back to the view model to be validated, saved or deleted, or checked for
 * changes on cancel. Picked times go from TimeRangePickerDialog into startPair/endPair and
 * editedEntry, while originalEntry keeps the loaded entry for the cancel comparison. Events from
 * observeUiState drive the save button, error banners, spinner, dialogs and back navigation, and
 * company data may arrive before or after the entry.
 */
package app.injection2

import jaltalor.JaltaLorFragment
import app.adapters.BreaksAdapter
import app.adapters.JobsAdapter
import utils.KeyboardUtils
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.config.LocalizedLabels
import app.dialog.ConfirmDialog
import app.dialog.DeleteConfirmDialog
import app.dialog.TimeEntryOverlapDialog
import app.dialog.TimeRangePickerDialog
import app.extensions.DateUtils
import app.extensions.hideView
import app.extensions.replaceFragment
import app.extensions.showView
import app.res.R
import app.response.BaseView
import app.ui.base.BaseFragment
import app.ui.binding.ScrollFormBinding3
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.dbModels.MibeTraResponse
import javax.inject.Inject
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.network.timesheetShowResponse.TimeEntry
import tech.branozo.atto.ui.settings.jobs.view.JobsFragment
import java.util.Locale

/**
 * Implements BaseView so that onDataBack can trigger a reload of company data.
 */
class EditTimeEntryFragment : BaseFragment(), BaseView {

    companion object {
    }

    /**
     * Injected before first use; the lazy viewModel reads it the first time observeData runs,
     * inside onCreateView.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Captured in onAttach; the many appContext!! calls below depend on the fragment being
     * attached when they run.
     */
    private var appContext: Context? = null
    private var hostActivity: FragmentActivity? = null

    /**
     * Read only by updateBreakVisibility; while false, the add-break link follows the company
     * break rule.
     */
    private var allowBreaks: Boolean = false

    private var _binding: ScrollFormBinding3? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: ScrollFormBinding3 get() = _binding!!

    /**
     * The entry's date in yyyy-MM-dd form, the input pattern given to formatDate, and the prefix
     * of each pair's second value.
     */
    private var date: String? = null
    /**
     * first is the displayed time text, for example "08:30" or "8:30 am"; second is the date, a
     * space, then the raw time such as "08:30:00".
     */
    private var startPair: Pair<String, String>? = null
    private var endPair: Pair<String, String>? = null

    /**
     * Lazy, so ViewModelProvider runs only after injection has filled viewModelFactory.
     */
    private val viewModel by lazy { createViewModel() }

    /**
     * Kept as loaded so onCancelClick can compare it with editedEntry.
     */
    private var originalEntry: TimeEntry = TimeEntry()
    /**
     * A copy made in bindEntry; clock changes are written here, and it is what gets validated and
     * saved.
     */
    private var editedEntry: TimeEntry = TimeEntry()

    private var breaksAdapter: BreaksAdapter? = null
    private var jobsAdapter: JobsAdapter? = null
    /**
     * Set by applyState; bindEntry reads it for the break rule, so a null here sends bindEntry to
     * its fallbacks.
     */
    private var companySettings: CompanySettingsTable? = null
    private var timeOptions: TimeOptionTable? = null
    private var breaks: List<MibeTraResponse> = arrayListOf()
    private var jobs: List<CompanyJobResponse> = arrayListOf()
    /**
     * Kept so an OnDeleteOverlapEvent can remove a row from the dialog that is already showing.
     */
    private var overlapDialog: TimeEntryOverlapDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding must exist before the init helpers and observers run, because every handler
        // writes through binding.
        _binding = ScrollFormBinding3.inflate(inflater, container, false)

        binding.initToolbar()
        binding.initInputs()
        binding.initOverlapErrors()
        binding.initRowLabels()

        // Observers use viewLifecycleOwner, so they stop delivering once the view, and with it
        // binding, is destroyed.
        observeData()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; later binding access throws until onCreateView runs again.
        _binding = null
    }

    // Toolbar
    private fun ScrollFormBinding3.initToolbar() {
        toolbar.titleText.text = LocalizedLabels.translate("edit_time_entry")
        // The back icon is hidden, so the cancel text is the only exit offered in the toolbar.
        toolbar.backIcon.visibility = View.GONE
        toolbar.txtCancel.apply {
            showView()
            text = LocalizedLabels.translate("cancel")
            // Cancel does not leave the screen directly; it asks the view model about changes, and
            // the answer returns as OnChangesCancelEvent.
            setOnClickListener(::onCancelClick)
        }
    }

    // Inputs
    private fun ScrollFormBinding3.initInputs() {
        inputField.hint = LocalizedLabels.translate("notes_hint")
        // Upper-cased using the device default locale, not the label locale.
        btnAddEntry.text = LocalizedLabels.translate("save_entry").uppercase(Locale.getDefault())
    }

    // Breaks / Jobs overlap errors
    private fun ScrollFormBinding3.initOverlapErrors() {
        searchBar.workHoursLabel.text = LocalizedLabels.translate("work_hours")
        searchBar.overlapErrorTitle.text =
            LocalizedLabels.translate("error_overlap_an_existing_time_entry")
        searchBar.viewExistingButton.text =
            LocalizedLabels.translate("view_existing_entries")
        searchBar.breaksError.text = LocalizedLabels.translate("break_overlap_message")
        searchBar.textAddAnotherBreak.text = LocalizedLabels.translate("add_another_break")
        searchBar.jobsError.text = LocalizedLabels.translate("job_overlap_message")
        searchBar.addNewJob.text = LocalizedLabels.translate("add_new_job")
        // Starts hidden; enableSaveButton hides it again whenever the entry becomes complete.
        searchBar.overlapErrorHeader.visibility = View.GONE
    }

    // Rows labels
    private fun ScrollFormBinding3.initRowLabels() {
        searchBar.addTimeInOutRow.labelFour.text = LocalizedLabels.translate("date")
        searchBar.addTimeInOutRow.labelThree.text = LocalizedLabels.translate("work_hours")
        searchBar.addTimeInOutRow.textStartTime.text = LocalizedLabels.translate("add_clock_in_out")
        searchBar.addTimeInOutRow.textStartTime.text = LocalizedLabels.translate("add_clock_in_out")
        searchBar.addTimeInOutRow.txtTypeValue.text = LocalizedLabels.translate("add_date")
    }

    // Observers
    private fun observeData() {
        viewModel.loadCompanyDataLiveData().observe(
            viewLifecycleOwner,
            ::handleCompanyData
        )
        // Without an "id" argument the entry is never loaded, so bindEntry never runs and the save
        // and add links stay unwired.
        arguments?.getString("id")?.let { id ->
            viewModel.loadTimeSheet(id).observe(
                viewLifecycleOwner,
                ::handleTimeEntry
            )
        }
        viewModel.observeUiState().observe(viewLifecycleOwner,
            ::handleUiState)
    }

    private fun handleCompanyData(data: TimeEntryViewModel.CompanyData) {
        applyState(data)
    }

    private fun handleTimeEntry(entry: TimeEntry) {
        // The date row's value text is the view that receives the formatted entry date.
        bindEntry(binding.searchBar.addTimeInOutRow.txtTypeValue, entry)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        appContext = context
        hostActivity = activity
    }

    /**
     * Fills the whole form from a loaded entry and creates both adapters; every call replaces the
     * adapters and resets editedEntry from the new entry.
     */
    private fun bindEntry(date: TextView, entry: TimeEntry) {
        originalEntry = entry
        editedEntry = entry.copy()
        this.date = entry.date

        // Turns the stored yyyy-MM-dd date into a "weekday, month day" label; a null date leaves
        // the text null.
        date.text =
            entry.date?.let { DateUtils.formatDate(it, "yyyy-MM-dd", "EEEE, MMM dd") }
        date.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryText))

        binding.searchBar.addTimeInOutRow.imgTypePlus.hideView()
        binding.searchBar.addTimeInOutRow.imgForwardArrow.showView()
        binding.searchBar.addTimeInOutRow.textEndTime.showView()
        // Requires both clockIn and clockOut to be non-null; a null value throws a
        // NullPointerException here.
        bindTimeInOutRow(binding, Pair(entry.clockIn!!, entry.clockOut!!))

        // Built with whatever company data has arrived so far; if none has, breaks is empty and
        // the rule falls back to 1, and applyState later pushes the real list with setMibeTra.
        breaksAdapter = BreaksAdapter(
            requireContext(),
            layoutInflater,
            this.date,
            arrayListOf(),
            breaks,
            companySettings?.breakRule ?: 1,
            true,
            timeOptions,
        ) { isBreakEnabled, isCloseButtonClick ->

            onJaltaLorChanged(isBreakEnabled, isCloseButtonClick)
        }

        binding.searchBar.rcvBreaks.adapter = breaksAdapter

        // Built the same way as the breaks adapter; applyState later supplies company jobs through
        // setCompanyJobs.
        jobsAdapter = JobsAdapter(
            requireContext(),
            layoutInflater,
            this.date,
            arrayListOf(),
            jobs,
            timeOptions
        ) { isJobEnabled, isCloseButtonClick ->

            onJobPreferencesChanged(isJobEnabled, isCloseButtonClick)

        }

        binding.searchBar.rcvJobs.adapter = jobsAdapter
        binding.inputField.setText(entry.note)

        // Break rules 2 and 4 hide the breaks list when the entry has no breaks; any other rule,
        // including missing settings (rule 3 by fallback), gets default breaks instead.
        if (entry.breaks.isEmpty()) {
            when (companySettings?.breakRule) {

                2, 4 -> {
                    hideBreaksList()
                }

                else -> {
                    breaksAdapter?.addDefaultBreaks(
                        companySettings?.breakRule ?: 3
                    )
                }
            }
        } else {
            breaksAdapter?.setEntryBreaks(entry.breaks)
        }

        // Entries with jobs show the add-job link and load them; entries without jobs just get an
        // empty adapter.
        if (entry.jobs.isEmpty()) {
            jobsAdapter?.clearJobs()
        } else {
            setJobsVisibility(binding, View.VISIBLE)
            jobsAdapter?.setEntryJobs(entry.jobs)
        }

        // Wired only after an entry is bound, since each handler relies on the adapters and
        // editedEntry created above.
        binding.searchBar.textAddAnotherBreak.setOnClickListener {
            onAddBreakClick(it)
        }

        binding.searchBar.addNewJob.setOnClickListener {
            onAddJobClick(it)
        }

        binding.btnAddEntry.setOnClickListener {
            onSaveClick(it)
        }
    }

    // Click Handlers
    private fun onAddBreakClick(view: View) {
        // Adds default breaks for the current rule, falling back to 3, then hides the link;
        // updateBreakVisibility hides it under any rule.
        breaksAdapter?.addDefaultBreaks(
            companySettings?.breakRule ?: 3
        )
        updateBreakVisibility(View.GONE)
    }

    /**
     * Clears the job list and hides the add-job link.
     */
    private fun onAddJobClick(view: View) {
        jobsAdapter?.clearJobs()
        setJobsVisibility(binding, View.GONE)
    }

    /**
     * Callback from BreaksAdapter; a close-button click opens JaltaLorFragment, and any other
     * change updates the add-break link and clears stale errors.
     */
    private fun onJaltaLorChanged(
        isBreakEnabled: Boolean,
        isCloseButtonClick: Boolean
    ) {
        if (isCloseButtonClick) {
            replaceFragment(
                childFragmentManager,
                R.id.main_activity_host,
                JaltaLorFragment.newInstance(),
                "JaltaLorFragment",
                true
            )
        } else {
            if (isBreakEnabled) {
                updateBreakVisibility(View.VISIBLE)
            } else {
                updateBreakVisibility(View.GONE)
            }
            clearErrors()
        }
    }

    /**
     * Same pattern as the breaks callback: a close click opens JobsFragment, and any other click
     * toggles the add-job link and clears errors.
     */
    private fun onJobPreferencesChanged(
        isJobEnabled: Boolean,
        isCloseButtonClick: Boolean
    ) {
        if (isCloseButtonClick) {
            replaceFragment(
                childFragmentManager,
                R.id.main_activity_host,
                JobsFragment.newInstance(),
                "JobsFragment",
                true
            )
        } else {
            if (isJobEnabled) {
                setJobsVisibility(binding, View.VISIBLE)
            } else {
                setJobsVisibility(binding, View.GONE)
            }
            clearErrors()
        }
    }

    private fun onSaveClick(view: View) {
        // Passes the fragment's own adapters; onViewExisting reuses this same path.
        saveEntry(breaksAdapter, jobsAdapter)
    }

    private fun onCancelClick(view: View) {
        // Compares editedEntry with originalEntry; the answer comes back through handleUiState as
        // OnChangesCancelEvent.
        viewModel.checkTimeEntryChanged(editedEntry, originalEntry)
    }

    /**
     * Central reaction to view model events; each branch touches binding, so it relies on the view
     * existing, which the viewLifecycleOwner observers ensure.
     */
    private fun handleUiState(event: TimeEntryEvent) {
        when (event) {

            is TimeEntryEvent.EntryComplete -> enableSaveButton()
            is TimeEntryEvent.EntryIncomplete -> disableSaveButton()
            is TimeEntryEvent.WorkHoursErrorEvent -> {
                val errorView = binding.searchBar.txtErrorMessage
                errorView.text = event.message
                errorView.showView()
                // Shows the message, then asks the view model to validate editedEntry again.
                validateEntry()
                // Scrolls so the top of the work-hours error lines up with the top of the scroll
                // view.
                binding.scrollView.scrollTo(0, errorView.y.toInt())

            }

            is TimeEntryEvent.ShowBreaksErrorEvent -> {
                val errorView = binding.searchBar.breaksError
                errorView.showView()
                binding.searchBar.breaksError.text = event.message

                // Posted so the scroll runs after layout, when the newly shown error has been
                // measured and the list bottom is current.
                binding.searchBar.breaksError.post {
                    scrollToBreaks()
                }
            }

            is TimeEntryEvent.ShowJobsErrorEvent -> {
                val errorView = binding.searchBar.jobsError
                errorView.showView()
                binding.searchBar.jobsError.text = event.message

                binding.searchBar.jobsError.post {
                    scrollToJobs()
                }
            }

            is TimeEntryEvent.ShowOverlapErrorEvent -> {
                val errorView = binding.searchBar.linearOverlapError
                errorView.showView()

                binding.scrollView.scrollTo(0, 0)

                // The banner only opens the overlap dialog when tapped, passing along this event's
                // error response.
                errorView.setOnClickListener {
                    showOverlapDialog(event, it)
                }
            }

            is TimeEntryEvent.ShowBreaksOverlapsEvent -> {
                binding.searchBar.breaksError.text = event.breaks.message
                // The view model supplies the positions of overlapping breaks; the adapter marks
                // those rows.
                breaksAdapter?.highlightBreaks(event.breaks.indexes)
                binding.searchBar.breaksError.showView()
            }

            is TimeEntryEvent.ShowJobsOverlapsEvent -> {
                binding.searchBar.jobsError.text = event.jobs.message
                jobsAdapter?.highlightJobs(event.jobs.indexes)
                binding.searchBar.jobsError.showView()
            }

            TimeEntryEvent.ShowLoading -> {
                binding.progressBar.visibility = View.VISIBLE
            }

            // A save that succeeds and an explicit back request both leave the screen the same
            // way.
            TimeEntryEvent.NavigateBack, TimeEntryEvent.EntrySaved -> {
                navigateBack()
            }

            TimeEntryEvent.HideLoading -> {
                binding.progressBar.visibility = View.GONE
            }

            is TimeEntryEvent.OnChangesCancelEvent -> {
                // Leaves at once only when the view model reports no changes and the notes field
                // is empty; a note with no other change still asks for confirmation.
                if (!event.hasChanges && binding.inputField.text.toString().length <= 0) {
                    navigateBack()
                } else {
                    ConfirmDialog(
                        appContext!!,
                        LocalizedLabels.translate("discard_changes_title"),
                        LocalizedLabels.translate("discard_changes_subtitle"),
                        LocalizedLabels.translate("cancel"),
                        LocalizedLabels.translate("discard"),
                        R.color.primary_button_dialog,
                    ) {
                        onDiscardConfirmed()
                    }.show()
                }
            }

            is TimeEntryEvent.OnDeleteOverlapEvent -> {
                // Removes the row at the deleted position from the dialog that is open.
                overlapDialog?.removeEntry(event.position)
            }

            is TimeEntryEvent.ShowContent -> {
                binding.emptyState.visibility = View.GONE
                binding.btnAddEntry.apply {

                    // The cast requires the save button's parent to be a ConstraintLayout; margins
                    // are given in dp and converted to pixels.
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = KeyboardUtils.dpToPx(62f, appContext!!)
                        leftMargin = KeyboardUtils.dpToPx(16f, appContext!!)
                        rightMargin = KeyboardUtils.dpToPx(16f, appContext!!)
                        bottomMargin = KeyboardUtils.dpToPx(95f, appContext!!)
                    }
                }
            }

            else -> Unit
        }
    }

    // Helpers

    private fun disableSaveButton() {
        // Makes the save button unclickable and swaps in the disabled background; enableSaveButton
        // reverses both.
        binding.btnAddEntry.apply {
            isClickable = false
            background =
                ContextCompat.getDrawable(requireContext(), R.drawable.save_button_disabled)
        }
    }

    private fun enableSaveButton() {
        binding.searchBar.overlapErrorHeader.visibility = View.GONE
        binding.btnAddEntry.apply {
            isClickable = true
            background =
                ContextCompat.getDrawable(requireContext(), R.drawable.save_button_enabled)
        }
    }

    private fun updateBreakVisibility(visibility: Int) {
        // The link takes the requested visibility only when allowBreaks is false and the rule is
        // neither 2 nor 4; under rule 4 it stays hidden even when VISIBLE is asked for.
        if (!allowBreaks && companySettings?.breakRule != 2 && companySettings?.breakRule != 4) {
            binding.searchBar.textAddAnotherBreak.visibility = visibility
        } else {
            binding.searchBar.textAddAnotherBreak.hideView()
        }
    }

    private fun setJobsVisibility(binding: ScrollFormBinding3, visibility: Int) {
        // Uses the parameter, not the fragment property, so the caller chooses which binding is
        // changed.
        binding.searchBar.addNewJob.visibility = visibility
    }

    private fun validateEntry() {
        viewModel.validateTimeEntry(editedEntry)
    }

    private fun hideBreaksList() {
        binding.searchBar.rcvBreaks.hideView()
    }

    /**
     * Hides all four error views and clears row highlights in both adapters; called before saving
     * and after any time, break or job change so old errors do not linger.
     */
    private fun clearErrors() {
        binding.searchBar.linearOverlapError.hideView()
        binding.searchBar.breaksError.hideView()
        binding.searchBar.jobsError.hideView()
        binding.searchBar.txtErrorMessage.hideView()

        breaksAdapter?.clearErrors()
        jobsAdapter?.clearErrors()
    }

    private fun scrollToBreaks() {
        // Scrolls to the bottom edge of the breaks list, measured in its parent's coordinates.
        binding.scrollView.scrollTo(
            0,
            binding.searchBar.rcvBreaks.bottom
        )
    }

    private fun scrollToJobs() {
        binding.scrollView.scrollTo(
            0,
            binding.searchBar.rcvJobs.bottom
        )
    }

    /**
     * Only called from the ShowOverlapErrorEvent branch, which is why the cast below holds.
     */
    private fun showOverlapDialog(
        event: TimeEntryEvent,
        view: View?
    ) {
        val overlappingView = (layoutInflater.inflate(
            R.layout.fragment_overlapping_entries, null
        ))
        // The layout must contain btnViewExisting; otherwise the !! throws.
        overlappingView.findViewById<AppCompatButton>(
            R.id.btnViewExisting
        )!!.setOnClickListener {
            onViewExisting(it)
        }

        // Deleting from the dialog runs deleteTimeEntry; the view model's OnDeleteOverlapEvent
        // then removes the row through overlapDialog.
        overlapDialog = TimeEntryOverlapDialog(
            requireContext(),
            (event as TimeEntryEvent.ShowOverlapErrorEvent).timeEntryErrorResponse
        ) { id, position ->
            onDeleteRequested(id, position)
        }
        overlapDialog?.setContentView(overlappingView)
        overlapDialog?.show()
    }

    private fun onViewExisting(view: View) {
        // Closes the dialog and sends the same entry to saveEntry again.
        overlapDialog?.dismiss()
        saveEntry(breaksAdapter, jobsAdapter)
    }

    private fun onDeleteRequested(id: String, position: Int) {
        deleteTimeEntry(id, position)
    }

    private fun onDiscardConfirmed() {
        navigateBack()
    }

    /**
     * Stores company data for adapters created later and pushes it into any adapters that already
     * exist, so arrival order does not matter.
     */
    private fun applyState(data: TimeEntryViewModel.CompanyData) {
        companySettings = data.companySettings
        timeOptions = data.timeOptions
        breaks = data.mibeTra
        jobs = data.companyJobs

        breaksAdapter?.setMibeTra(breaks)
        jobsAdapter?.setCompanyJobs(jobs)
    }

    private fun navigateBack() {
        activity?.onBackPressed()
    }

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment.
     */
    private fun createViewModel() = ViewModelProvider(this, viewModelFactory)[TimeEntryViewModel::class.java]

    /**
     * Clears errors first so only the new response's errors show; missing adapters send empty
     * break and job lists.
     */
    private fun saveEntry(breaksAdapter: BreaksAdapter?, jobsAdapter: JobsAdapter?) {
        clearErrors()
        // The note is taken from the text field at save time, not from editedEntry.
        viewModel.saveTimeEntry(
            editedEntry,
            binding.inputField.text.toString(),
            breaksAdapter?.getSelectedBreaks() ?: arrayListOf(),
            jobsAdapter?.getSelectedJobs() ?: arrayListOf(),
        )
    }

    private fun deleteTimeEntry(id: String, position: Int) {
        viewModel.deleteEntry(id, position)
    }

    /**
     * Shows the entry's clock times in the row, stores them in startPair/endPair, and wires a
     * single TimeRangePickerDialog that the start, end and plus taps all share.
     */
    private fun bindTimeInOutRow(
        binding: ScrollFormBinding3,
        row: Pair<String, String>
    ) {
        val rowView = binding.searchBar.addTimeInOutRow
        val minusIcon = rowView.imgMinus
        val closeIcon = rowView.imgPlus
        val textEndTime = rowView.textEndTime
        val textStartTime = rowView.textStartTime
        val imgForwardArrow = rowView.imgForwardArrow

        // Reduced from HH:mm:ss to HH:mm; for example "17:05:00" gives "17:05" under these
        // patterns.
        var start = DateUtils.convertTime(
            row.first,
            "HH:mm:ss",
            "HH:mm",
            false
        )

        // In 12-hour mode the "h:mm a" text replaces it and is lower-cased with the label locale,
        // for example "5:05 pm".
        if (!DateFormat.is24HourFormat(appContext!!)) {
            start = DateUtils.convertTimeTo12Hour(
                row.first,
                "HH:mm:ss",
                "h:mm a",
                false
            ).lowercase(LocalizedLabels.getCurrentLocale())
        }

        textStartTime.text = start
        // The second value joins the date and the raw time with a space; updateEditedTimes splits
        // on that space to recover the time.
        startPair = Pair(start, "${date} ${row.first}")

        var end = DateUtils.convertTime(
            row.second,
            "HH:mm:ss",
            "HH:mm",
            false
        )

        if (!DateFormat.is24HourFormat(appContext!!)) {
            end = DateUtils.convertTimeTo12Hour(
                row.second,
                "HH:mm:ss",
                "h:mm a",
                false
            ).lowercase(LocalizedLabels.getCurrentLocale())
        }

        textEndTime.text = end

        endPair = Pair(end, "${date} ${row.second}")
        imgForwardArrow.visibility = View.VISIBLE
        textEndTime.visibility = View.VISIBLE

        val workHours = rowView.labelThree
        workHours.text = LocalizedLabels.translate("work_hours")
        textStartTime.setTextColor(
            ContextCompat.getColor(
                appContext!!, R.color.colorPrimaryText
            )
        )
        textEndTime.setTextColor(
            ContextCompat.getColor(
                appContext!!, R.color.colorPrimaryText
            )
        )
        // The plus icon is hidden because the row already has times; the minus icon offers removal
        // through a delete confirmation.
        closeIcon.visibility = View.GONE
        minusIcon.setOnClickListener {
            onClockRowClick(
                minusIcon, closeIcon, textEndTime, imgForwardArrow, textStartTime, it
            )
        }

        val timeDialogView = layoutInflater.inflate(
            R.layout.dialog_time_range_picker,
            null
        )

        timeDialogView.findViewById<TextView>(R.id.txtTitle)!!.text =
            LocalizedLabels.translate("add_time_off_hours")

        // Rounding settings come from timeOptions; if company data has not arrived they are passed
        // as null.
        val timeDuration = TimeRangePickerDialog(
            appContext!!,
            true,
            timeOptions?.isTimesheetRounding,
            timeOptions?.roundingIncrement,
            startLabel = LocalizedLabels.translate("clock_in"),
            endLabel = LocalizedLabels.translate("clock_out")
        ) { startTime, endTime ->
            applyTimePair(
                textStartTime,
                textEndTime,
                imgForwardArrow,
                minusIcon,
                closeIcon,
                startTime, endTime
            )
        }
        // The dialog is given its content view once, here, and reused for every later tap.
        timeDuration.setContentView(
            timeDialogView
        )

        textStartTime.setOnClickListener {
            onStartTimeClick(textStartTime, textEndTime, timeDuration, it)
        }

        textEndTime.setOnClickListener {
            onEndTimeClick(textStartTime, textEndTime, timeDuration, it)
        }

        closeIcon.setOnClickListener {
            onPlusClick(textStartTime, timeDuration, it)
        }
    }

    /**
     * Highlights the start time and opens the picker at the start value, with the same final flag
     * as a start tap.
     */
    private fun onPlusClick(
        textStartTime: TextView,
        timeDuration: TimeRangePickerDialog,
        it: View
    ) {
        textStartTime.setTextColor(
            ContextCompat.getColor(
                appContext!!, R.color.colorBlue
            )
        )
        timeDuration.showTimeRange(
            date, startPair?.first,
            startPair,
            endPair,
            false
        )
    }

    /**
     * Highlights only the end time and opens the picker at the end value; this is the only tap
     * that passes true as the last argument.
     */
    private fun onEndTimeClick(
        textStartTime: TextView,
        textEndTime: TextView,
        timeDuration: TimeRangePickerDialog,
        it: View
    ) {
        textStartTime.setTextColor(
            ContextCompat.getColor(
                appContext!!, R.color.colorPrimaryText
            )
        )
        textEndTime.setTextColor(
            ContextCompat.getColor(
                appContext!!, R.color.colorBlue
            )
        )
        timeDuration.showTimeRange(
            date, endPair?.first,
            startPair,
            endPair,
            true
        )
    }

    /**
     * Highlights only the start time and opens the picker at the start value with the flag false.
     */
    private fun onStartTimeClick(
        textStartTime: TextView,
        textEndTime: TextView,
        timeDuration: TimeRangePickerDialog,
        it: View
    ) {
        textStartTime.setTextColor(
            ContextCompat.getColor(
                appContext!!, R.color.colorBlue
            )
        )
        textEndTime.setTextColor(
            ContextCompat.getColor(
                appContext!!, R.color.colorPrimaryText
            )
        )
        timeDuration.showTimeRange(
            date, startPair?.first,
            startPair,
            endPair,
            false
        )
    }

    private fun onClockRowClick(
        imgMinus: AppCompatImageView,
        imgPlus: AppCompatImageView,
        textEndTime: TextView,
        imgForwardArrow: AppCompatImageView,
        textStartTime: TextView,
        view: View
    ) {
        // Clock times are cleared only after the user confirms in the delete dialog.
        showDeleteDialog {
            resetClockInOut(
                imgMinus, imgPlus, textEndTime, imgForwardArrow, textStartTime
            )
        }
    }

    /**
     * Returns the row to its empty state and nulls both pairs and editedEntry's clock times, so a
     * later save sends no clock-in or clock-out.
     */
    private fun resetClockInOut(
        imgMinus: AppCompatImageView,
        imgPlus: AppCompatImageView,
        textEndTime: TextView,
        imgForwardArrow: AppCompatImageView,
        textStartTime: TextView
    ) {
        clearErrors()
        imgMinus.hideView()
        imgPlus.showView()
        textEndTime.hideView()
        imgForwardArrow.hideView()
        textStartTime.text = LocalizedLabels.translate("add_clock_in_out")
        textStartTime.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.colorBlue
            )
        )
        startPair = null
        endPair = null
        editedEntry.clockIn = null
        editedEntry.clockOut = null
    }

    /**
     * Stores the picked pairs before updateEditedTimes runs, then switches the row to its filled
     * layout with the minus icon shown and plus hidden.
     */
    private fun applyTimePair(
        textStartTime: TextView,
        textEndTime: TextView,
        imgForwardArrow: AppCompatImageView,
        imgMinus: AppCompatImageView,
        imgPlus: AppCompatImageView,
        startPair: Pair<String, String>,
        endPair: Pair<String, String>
    ) {
        this.startPair = startPair
        this.endPair = endPair

        updateEditedTimes(textStartTime, textEndTime, startPair, endPair, imgMinus)

        textStartTime.text = startPair.first
        textEndTime.text = endPair.first
        textEndTime.showView()
        imgForwardArrow.showView()
        imgMinus.showView()
        imgPlus.hideView()
    }

    /**
     * Resets both colours, parses the full timestamps to compare start with end, then copies the
     * time parts into editedEntry.
     */
    private fun updateEditedTimes(
        textStartTime: TextView,
        textEndTime: TextView,
        startPair: Pair<String, String>,
        endPair: Pair<String, String>,
        imgMinus: AppCompatImageView
    ) {
        textStartTime.setTextColor(
            ContextCompat.getColor(
                appContext!!, R.color.colorPrimaryText
            )
        )
        textEndTime.setTextColor(
            ContextCompat.getColor(
                appContext!!, R.color.colorPrimaryText
            )
        )

        val parsedStart = DateUtils.parseTime(startPair.second)
        val parsedEnd = DateUtils.parseTime(endPair.second)

        // A start after the end disables the icon
        if (parsedStart.after(parsedEnd)) {
            imgMinus.setImageResource(R.drawable.icon_forward_arrow_disabled)
            imgMinus.isClickable = false
        } else {
            imgMinus.setImageResource(R.drawable.icon_forward_arrow)
            imgMinus.isClickable = true
        }

        clearErrors()
        // Takes the text after the first space; for example "<date> 09:00:00" yields "09:00:00".
        editedEntry.clockIn = startPair.second.split(" ")[1]
        editedEntry.clockOut = endPair.second.split(" ")[1]
    }

    /**
     * Any confirmation action can be passed as callback; it runs only on the dialog's delete
     * button.
     */
    private fun showDeleteDialog(callback: () -> Unit) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_confirm_delete, null)
        DeleteConfirmDialog(
            requireContext(),
            positiveButtonText = LocalizedLabels.translate("delete"),
            positiveColorRes = R.color.primary_button_dialog
        ) {
            callback.invoke()
        }.apply {
            setContentView(dialogView)
        }.show()
    }

    override fun onDataBack(data: Any?) {
        // Whatever data comes back is ignored; company data is just reloaded with the flag false.
        viewModel.loadCompanyData(false)
    }

}
