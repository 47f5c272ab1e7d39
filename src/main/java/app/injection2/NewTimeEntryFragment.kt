/*
 * Drives a form for adding either a worked-hours time entry (dates, clock in/out, breaks, jobs) or
 * a time-off entry (date range, all-day or hours, code, hours per day) for one user, plus shared
 * notes. Widget handlers write straight into the single NewTimeEntryRequest and NewPTOEntry the
 * fragment holds and hand them to TimeEntryViewModel for checking. The view model answers through
 * observeUiState with TimeEntryEvent values, which handleUiState turns into button states, error
 * text, overlap dialogs, a progress bar or navigation. Company settings, time options, break and
 * job lists and time-off codes arrive through loadCompanyDataLiveData, which is asked to reload on
 * every resume and in onDataBack. Only an emission with reloadLayout set builds the form, and
 * setupForm reads the values stored just before it, so that order matters. hostContext is set in
 * onAttach and binding in onCreateView, and binding is cleared in onDestroyView, so requireBinding
 * throws once the view is gone.
 */
package app.injection2

import app.timesheets.adapter.BreakAdapter
import app.timesheets.adapter.JobsAdapter
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseFragment
import jaltalor.JaltaLorFragment
import app.response.BaseView
import app.ui.binding.FormScreenBinding
import app.dialog.CalendarDialog
import com.squareup.timessquare.CalendarPickerView.SelectionMode
import app.dialog.ConfirmDialog
import app.dialog.DeleteConfirmDialog
import app.dialog.PtoCodeBottomSheet
import app.dialog.TimeEntryOverlapDialog
import app.dialog.TimePickerBottomSheet
import app.dialog.TimeRangePickerDialog
import app.extensions.addFragment
import app.extensions.dateToString
import app.extensions.formatDate
import app.extensions.hideView
import app.extensions.normalizeWords
import app.extensions.parseDate
import app.extensions.parseTime
import app.extensions.replaceFragment
import app.extensions.showPaywallSheet as showUpgradeDialog
import app.extensions.showView
import app.config.LocalizedLabels
import app.timeoff5.PtoFormFragment
import resources.R
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.network.newPTOEntry.NewPTOEntry
import tech.branozo.atto.network.newTimeEntry.NewTimeEntryRequest
import tech.branozo.atto.network.timesheetShowResponse.BreaksItem
import tech.branozo.atto.network.timesheetShowResponse.JobsItem
import tech.branozo.atto.ui.settings.jobs.view.JobsFragment
import utils.KeyboardUtils
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import app.model.NewTimeCardFragmentArgs

/**
 * Hosts both entry panels in one screen and shows one at a time; as a BaseView it gets onDataBack,
 * which triggers a company data reload.
 */
class NewTimeEntryFragment() : BaseFragment(), BaseView {

    /**
     * Told through onReady when the view model reports EntrySaved; onDestroy sets it back to null
     * so the fragment stops holding it.
     */
    private var callback: ReadyListener? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every requireBinding and binding!!
     * access relies on that window.
     */
    private var binding: FormScreenBinding? = null
    /**
     * Captured in onAttach and read with !! for colours and dialogs, so those calls need the
     * fragment to be attached.
     */
    private var hostContext: Context? = null
    /**
     * Used only by navigateBack; a null activity makes back navigation do nothing.
     */
    private var hostActivity: FragmentActivity? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy, so the view model is first built on first use; this must come after injection fills
     * viewModelFactory, or the lateinit read throws.
     */
    private val viewModel by lazy { createViewModel() }
    private var breaksAdapter: BreakAdapter? = null
    private var jobsAdapter: JobsAdapter? = null

    /**
     * Holds the latest company data; handleOverlapState overwrites these five fields on every
     * emission before any form setup reads them.
     */
    private var companySettings: CompanySettingsTable? = null
    private var timeOption: TimeOptionTable? = null
    /**
     * Comes from the "date" argument: one yyyy-MM-dd value or several joined by "/". It is also
     * handed to the adapters and time pickers.
     */
    private var date: String? = null
    private var breaks: List<MibeTraResponse> = mutableListOf()
    private var jobs: List<CompanyJobResponse> = mutableListOf()
    private var ptoCodes: List<RallaVelResponse> = mutableListOf()

    // Selected clock in / clock out pairs (display text, value)
    private var clockInPair: Pair<String, String>? = null
    /**
     * Read back when a time dialog reopens, so the dialog starts from the last choice; cleared
     * together in clearClockTimes.
     */
    private var clockOutPair: Pair<String, String>? = null

    /**
     * Fails fast with a null-pointer error if used outside the view's lifetime.
     */
    private val requireBinding
        get() = binding!!

    /**
     * The most recently shown overlap dialog; OnDeleteOverlapEvent removes rows from it and does
     * nothing while it is null.
     */
    private var errorDialog: TimeEntryOverlapDialog? = null

    /**
     * One instance each for the fragment's life: handlers mutate their fields in place and the
     * view model reads them on validate, change check and submit.
     */
    private val timeEntryRequest = NewTimeEntryRequest()
    private val ptoEntry = NewPTOEntry()

    /**
     * Makes both submit controls unclickable and greys them; reached from the EntryIncomplete
     * event.
     */
    private fun setSubmitDisabled() {
        requireBinding.txtAddEntry.isClickable = false
        requireBinding.txtAddAnother.isClickable = false
        requireBinding.txtAddEntry.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_disabled)
        requireBinding.txtAddAnother.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_disabled))
    }

    /**
     * Reached from EntryComplete and also straight from showPtoDates, which turns submit on
     * without a view-model check. It also hides the submit hint, which the disabled state never
     * shows again.
     */
    private fun setSubmitEnabled() {
        requireBinding.manualEntry.submitHint.visibility = View.GONE
        requireBinding.txtAddEntry.isClickable = true
        requireBinding.txtAddAnother.isClickable = true
        requireBinding.txtAddEntry.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_enabled)
        requireBinding.txtAddAnother.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary))
    }

    /**
     * Nothing is read back here; the submit buttons change only in handleUiState's EntryComplete
     * and EntryIncomplete branches.
     */
    private fun validateTimeEntry() {
        viewModel.validateNewTimeEntry(timeEntryRequest)
    }

    /**
     * Scoped to this fragment, so every instance, including ones stacked by "add another", gets
     * its own view model and its own form state.
     */
    private fun createViewModel(): TimeEntryViewModel {
        return ViewModelProvider(
            this,
            viewModelFactory
        ).get(TimeEntryViewModel::class.java)
    }

    companion object {
        /**
         * Starts with an empty bundle; callers that need "uid" replace the whole bundle with
         * bundleOf rather than adding to it.
         */
        fun newInstance(): NewTimeEntryFragment {
            val args = Bundle()
            val fragment = NewTimeEntryFragment()
            fragment.arguments = args
            return fragment
        }

        /** app.model.NewTimeCardFragment's form: an edit opens the entry in EditTimeEntryFragment; an add goes here, for "uid". */
        fun newInstance(args: NewTimeCardFragmentArgs): BaseFragment =
            if (args.isEdit == true) EditTimeEntryFragment().apply { arguments = bundleOf("id" to args.timeCardId) }
            else newInstance().apply { arguments = bundleOf("uid" to args.userId) }
    }

    /**
     * Also used with null from onDestroy to drop the reference.
     */
    fun setReadyListener(listener: ReadyListener?) {
        callback = listener
    }

    /**
     * Hides the inline errors of both panels and clears row marks in both adapters. The time-off
     * error message is not hidden here; the time-off handlers hide it themselves. Adapters are
     * null-safe because this can run before setupForm builds them.
     */
    private fun resetErrors() {
        requireBinding.manualEntry.linearOverlapError?.hideView()
        requireBinding.timeOffEntry.linearPtoOverlapError?.hideView()
        requireBinding.manualEntry.breaksError.hideView()
        requireBinding.manualEntry.jobsError.hideView()
        requireBinding.manualEntry.txtErrorMessage.hideView()

        breaksAdapter?.clearErrors()
        jobsAdapter?.clearErrors()
    }

    /**
     * Runs from handleOverlapState each time a reloadLayout emission arrives with a usable uid. It
     * rebuilds the adapters and time dialogs and re-binds listeners, so rows and locally held
     * time-off choices start over on each run.
     */
    private fun setupForm() {
        val manualTimeCardCheckBox = requireBinding.cardWorkHours.checkBox
        val pTOCheckBox = requireBinding.cardTimeOff.checkBox

        // Time off starts unchecked; handleOverlapState then checks one of the two boxes depending
        // on showTimeOff.
        requireBinding.cardTimeOff.txtDescription.visibility = View.GONE
        pTOCheckBox.isChecked = false

        // The card handlers pass both checkboxes so each can set itself and clear the other.
        requireBinding.cardWorkHours.root.setOnClickListener {
            onManualCardClick(manualTimeCardCheckBox, pTOCheckBox)
        }

        requireBinding.cardTimeOff.root.setOnClickListener {
            onPtoCardClick(pTOCheckBox, manualTimeCardCheckBox)
        }

        // The date row's listeners are bound separately in bindTypeClicks.
        bindTypeClicks()

        // ── Time clock ────────────────────────────────────────────────────────
        setupClockFields()

        // ── Time off ──────────────────────────────────────────────────────────
        setupTimeOffViews()

        // ── Breaks ────────────────────────────────────────────────────────────
        breaksAdapter = BreakAdapter(
            context = requireContext(),
            layoutInflater = layoutInflater,
            date = date,
            breaks = arrayListOf(BreaksItem()),
            mibeTra = breaks,
            breakMode = companySettings?.breakRule ?: 1,
            editable = false,
            timeOptions = timeOption,
            onBreaksChanged = { hasItems, openSettings -> onBreaksToggle(hasItems, openSettings) }
        )
        // Each adapter starts with one empty row and editable false. Break mode falls back to 1
        // when no settings are loaded. Later company data reaches the adapters through setMibeTra
        // and setCompanyJobs, without rebuilding them.
        requireBinding.manualEntry.rcvBreaks.adapter = breaksAdapter

        // ── Jobs ──────────────────────────────────────────────────────────────
        jobsAdapter = JobsAdapter(
            context = requireContext(),
            layoutInflater = layoutInflater,
            date = date,
            jobs = arrayListOf(JobsItem()),
            companyJobs = jobs,
            timeOptions = timeOption,
            callback = { hasItems, openSettings -> onJobsToggle(hasItems, openSettings) }
        )
        // The jobs adapter reports its changes through onJobsToggle in the same way the breaks
        // adapter uses onBreaksToggle.
        requireBinding.manualEntry.rcvJobs.adapter = jobsAdapter

        // The remove buttons are shown only while the matching adapter reports rows (see
        // setBreaksVisibility and setJobsVisibility).
        requireBinding.manualEntry.btnRemoveBreaks.setOnClickListener { onBreaksRemove() }
        requireBinding.manualEntry.btnRemoveJobs.setOnClickListener { onJobsRemove() }
        requireBinding.layoutNotes.setOnClickListener { onCommentClick() }
        // Both submit controls go through submitTimeEntry; only add-another passes true, which the
        // view model answers with AddAnotherEntryEvent.
        requireBinding.txtAddAnother.setOnClickListener { onAddAnotherClick() }
        requireBinding.txtAddEntry.setOnClickListener { onAddEntryClick() }
    }

    /**
     * Called by the breaks adapter. openSettings asks to leave for settings; otherwise the rows
     * changed and the form is rechecked.
     */
    private fun onBreaksToggle(hasItems: Boolean, openSettings: Boolean) {
        if (openSettings) {
            // Opens the breaks settings screen in fragment_container through the child fragment
            // manager; this branch neither validates nor clears errors.
            childFragmentManager.replaceFragment(
                R.id.fragment_container,
                JaltaLorFragment.newInstance(),
                "JaltaLorFragment",
                true
            )
        } else {
            // The remove button's visibility follows whether any break rows remain.
            if (hasItems) {
                setBreaksVisibility(View.VISIBLE)
            } else {
                setBreaksVisibility(View.GONE)
            }
            // Validation is requested first and errors are hidden afterwards, so messages from the
            // previous submit do not linger after a row edit.
            validateTimeEntry()
            resetErrors()
        }
    }

    /**
     * Mirror of onBreaksToggle for the jobs adapter and JobsFragment.
     */
    private fun onJobsToggle(hasItems: Boolean, openSettings: Boolean) {
        if (openSettings) {
            childFragmentManager.replaceFragment(
                R.id.fragment_container,
                JobsFragment.newInstance(),
                "JobsFragment",
                true
            )
        } else {
            if (hasItems) {
                setJobsVisibility(View.VISIBLE)
            } else {
                setJobsVisibility(View.GONE)
            }
            validateTimeEntry()
            resetErrors()
        }
    }

    /**
     * Unlike the time-off card, this switch is never gated. It shows the manual panel and
     * revalidates only timeEntryRequest; ptoEntry keeps whatever was entered.
     */
    private fun onManualCardClick(manualTimeCardCheckBox: AppCompatCheckBox, pTOCheckBox: AppCompatCheckBox) {
        manualTimeCardCheckBox.isChecked = true
        binding!!.manualEntry.root.visibility = View.VISIBLE
        binding!!.timeOffEntry.root.visibility = View.GONE
        pTOCheckBox.isChecked = false
        validateTimeEntry()
    }

    /**
     * With one date the text uses the full weekday pattern. With several, each date is appended in
     * "MMM d" form directly after the previous one with nothing between. An empty list leaves the
     * text empty. The colour always switches to primary text.
     */
    private fun setDatesDisplay(dates: ArrayList<Date>, textView: TextView) {
        val formatText = StringBuilder()
        if (dates.size == 1) {
            dates.forEach { date ->
                formatText.append(formatDate(date, "EEEE, MMM d"))
            }
        } else {
            dates.forEach { date ->
                formatText.append(formatDate(date, "MMM d"))
            }
        }
        textView.text = formatText.toString()
        textView.setTextColor(ContextCompat.getColor(hostContext!!, R.color.text_primary))
    }

    /**
     * Controls only the remove-breaks button; the breaks list itself is hidden elsewhere, in
     * handleOverlapState.
     */
    private fun setBreaksVisibility(visibility: Int) {
        requireBinding.manualEntry.btnRemoveBreaks.visibility = visibility
    }

    private fun setJobsVisibility(visibility: Int) {
        requireBinding.manualEntry.btnRemoveJobs.visibility = visibility
    }

    /**
     * Resets rows using the company break rule, or 3 when no settings are loaded, then hides the
     * remove button and revalidates.
     */
    private fun onBreaksRemove() {
        breaksAdapter?.reset(companySettings?.breakRule ?: 3)
        setBreaksVisibility(View.GONE)
        validateTimeEntry()
    }

    /**
     * Same flow for jobs; the jobs adapter reset takes no rule.
     */
    private fun onJobsRemove() {
        jobsAdapter?.reset()
        setJobsVisibility(View.GONE)
        validateTimeEntry()
    }

    /**
     * Moving the cursor to the end before showing the keyboard lets typing continue after the
     * existing note.
     */
    private fun onCommentClick() {
        requireBinding.txtComment.requestFocus()
        requireBinding.txtComment.setSelection(requireBinding.txtComment.text.length)
        KeyboardUtils.showKeyboard(requireBinding.txtComment, requireContext())
    }

    /**
     * The true flag tells the view model that the form should reopen after saving.
     */
    private fun onAddAnotherClick() {
        submitTimeEntry(breaksAdapter, jobsAdapter, true)
    }

    private fun onAddEntryClick() {
        submitTimeEntry(breaksAdapter, jobsAdapter)
    }

    /**
     * The answer arrives as OnChangesCancelEvent, which decides whether to confirm discarding or
     * leave straight away.
     */
    private fun onCancelClick() {
        viewModel.checkFormChanged(timeEntryRequest, ptoEntry)
    }

    /**
     * uid is the value resolved once in onCreateView; only AddAnotherEntryEvent uses it. Events
     * without a branch fall through to the else.
     */
    private fun handleUiState(uid: String?, state: TimeEntryEvent) {
        when (state) {
            is TimeEntryEvent.ShowOverlapErrorEvent -> {
                // isPTO picks which panel's overlap banner appears.
                if (state.isPTO) {
                    requireBinding.timeOffEntry.linearPtoOverlapError?.showView()
                } else {
                    requireBinding.manualEntry.linearOverlapError?.showView()
                }
                // The banners sit near the top, so the scroll goes to the top.
                binding!!.scrollView.scrollTo(0, 0)
                // Both banners get listeners on every overlap event, whichever one is visible, and
                // both open an overlap dialog built from the same response.
                requireBinding.manualEntry.linearOverlapError.setOnClickListener {
                    showBreakOverlapError(state)
                }
                requireBinding.timeOffEntry.linearPtoOverlapError.setOnClickListener {
                    showPtoOverlapError(state)
                }
            }
            is TimeEntryEvent.EntryComplete -> {
                // EntryComplete and EntryIncomplete are the only paths that drive the submit
                // buttons apart from showPtoDates.
                setSubmitEnabled()
            }
            is TimeEntryEvent.EntryIncomplete -> {
                setSubmitDisabled()
            }
            is TimeEntryEvent.AddAnotherEntryEvent -> {
                // Adds a fresh form for the same uid on top, inside this fragment's own container.
                // No "date" argument is carried over, so the new form starts without preset dates
                // or forced time off.
                val f = newInstance()
                f.arguments = bundleOf("uid" to uid)
                childFragmentManager.addFragment(
                    R.id.fragment_container,
                    f
                )
            }
            is TimeEntryEvent.WorkHoursErrorEvent -> {
                // Shows the message from the event under the work-hours card.
                val tempView = requireBinding.manualEntry.txtErrorMessage
                tempView.text = state.message
                tempView.showView()
                // Revalidates so the submit buttons match the form again after the error.
                validateTimeEntry()

                // Scrolls to the message's y position, which is measured within its parent.
                binding!!.scrollView.scrollTo(0, requireBinding.manualEntry.txtErrorMessage.y.toInt())
            }
            is TimeEntryEvent.ShowBreaksErrorEvent -> {
                val tempView = requireBinding.manualEntry.breaksError
                tempView.showView()
                requireBinding.manualEntry.breaksError.text = state.message
                // post defers the scroll until queued layout work has run, after the just-shown
                // error has been measured.
                requireBinding.manualEntry.breaksError.post {
                    scrollToBreaks()
                }
            }
            is TimeEntryEvent.ShowJobsErrorEvent -> {
                val tempView = requireBinding.manualEntry.jobsError
                tempView.showView()
                requireBinding.manualEntry.jobsError.text = state.message
                // Same deferral as the breaks error, this time ending at the bottom of the jobs
                // list.
                requireBinding.manualEntry.jobsError.post {
                    scrollToJobs()
                }
            }
            is TimeEntryEvent.ShowTimeOffErrorEvent -> {
                // The time-off error sits near the top, so the scroll goes to the top.
                val tempView = requireBinding.timeOffEntry.txtTimeOffErrorMessage
                tempView.showView()
                requireBinding.timeOffEntry.txtTimeOffErrorMessage.text = state.message
                binding!!.scrollView.scrollTo(0, 0)
            }
            is TimeEntryEvent.EntrySaved -> {
                // The listener is told before leaving, while the fragment is still attached.
                callback?.onReady()
                navigateBack()
            }
            is TimeEntryEvent.OnDeleteOverlapEvent -> {
                // Removes the row at the event's position from the open overlap dialog.
                errorDialog?.removeEntry(state.position)
            }
            is TimeEntryEvent.ShowBreaksOverlapsEvent -> {
                // Sets the message, then marks the overlapping break rows by index in the adapter.
                val tempView = requireBinding.manualEntry.breaksError
                tempView.text = state.breaks.message
                breaksAdapter?.markErrors(state.breaks.indexes)
                requireBinding.manualEntry.breaksError.showView()
            }
            is TimeEntryEvent.ShowJobsOverlapsEvent -> {
                // Jobs counterpart: the adapter highlights the rows listed in the event.
                val tempView = requireBinding.manualEntry.jobsError
                tempView.text = state.jobs.message
                requireBinding.manualEntry.jobsError.showView()
                jobsAdapter?.highlightRows(state.jobs.indexes)
            }
            is TimeEntryEvent.ShowLoading -> {
                // The progress bar shows and hides only on these two events.
                requireBinding.progressBar.visibility = View.VISIBLE
            }
            is TimeEntryEvent.HideLoading -> {
                requireBinding.progressBar.visibility = View.GONE
            }
            is TimeEntryEvent.UserMismatch -> {
                // Hides the notes section when the view model reports a user mismatch.
                requireBinding.layoutNotes.visibility = View.GONE
            }

            is TimeEntryEvent.OnChangesCancelEvent -> {
                // The comment is checked here because it is not part of the requests given to
                // checkFormChanged. For example, if no fields changed but a note was typed, the
                // discard dialog still appears.
                if (state.hasChanges || requireBinding.txtComment.text.toString().isNotEmpty()) {
                    ConfirmDialog(
                        context = hostContext!!,
                        title = LocalizedLabels.translate("discard_changes_title"),
                        message = LocalizedLabels.translate("discard_changes_subtitle"),
                        negativeButtonText = LocalizedLabels.translate("cancel"),
                        positiveButtonText = LocalizedLabels.translate("discard"),
                        positiveColor = R.color.destructive,
                        confirmCallback = { onDiscardConfirmed() }
                    ).show()
                } else navigateBack()
            }
            else -> Unit
        }
    }

    /**
     * Asks the view model to delete the entry with this id. The position travels with it, and
     * OnDeleteOverlapEvent later removes a dialog row by the position it carries.
     */
    private fun setPtoCode(id: String, position: Int) {
        viewModel.deleteEntry(id, position)
    }

    /**
     * Builds a new dialog on every tap and replaces errorDialog. Continue dismisses it and
     * resubmits, while deleting a listed entry goes through setPtoCode.
     */
    private fun showBreakOverlapError(state: TimeEntryEvent.ShowOverlapErrorEvent) {
        val view: View = layoutInflater.inflate(R.layout.dialog_time_overlap, null)
        val close = view.findViewById<AppCompatButton>(R.id.btnContinue)!!
        close.setOnClickListener {
            onBreakErrorDismiss()
        }
        // The dialog's row callback supplies the id and list position of the entry chosen for
        // deletion.
        errorDialog = TimeEntryOverlapDialog(requireContext(), state.timeEntryErrorResponse) { id, position ->
            setPtoCode(id, position)
        }
        errorDialog!!.setContentView(view)
        errorDialog?.show()
    }

    /**
     * Resubmits with the default add-another flag of false, even if the first attempt used
     * add-another.
     */
    private fun onBreakErrorDismiss() {
        errorDialog?.dismiss()
        submitTimeEntry(breaksAdapter, jobsAdapter)
    }

    /**
     * Built the same way as showBreakOverlapError; only the dismiss handler differs in name.
     */
    private fun showPtoOverlapError(state: TimeEntryEvent.ShowOverlapErrorEvent) {
        val view: View = layoutInflater.inflate(R.layout.dialog_time_overlap, null)
        val close = view.findViewById<AppCompatButton>(R.id.btnContinue)!!
        close.setOnClickListener {
            onPtoErrorDismiss()
        }
        errorDialog = TimeEntryOverlapDialog(requireContext(), state.timeEntryErrorResponse) { id, position ->
            setPtoCode(id, position)
        }
        errorDialog!!.setContentView(view)
        errorDialog?.show()
    }

    /**
     * Same behaviour as onBreakErrorDismiss: close, then resubmit the checked panel.
     */
    private fun onPtoErrorDismiss() {
        errorDialog?.dismiss()
        submitTimeEntry(breaksAdapter, jobsAdapter)
    }

    /**
     * Scrolls so the bottom edge of the breaks list is at the top of the scroll view.
     */
    private fun scrollToBreaks() {
        binding!!.scrollView.scrollTo(0, requireBinding.manualEntry.rcvBreaks.bottom)
    }

    private fun scrollToJobs() {
        binding!!.scrollView.scrollTo(0, requireBinding.manualEntry.rcvJobs.bottom)
    }

    /**
     * Leaves through the activity's back handling, which pops this form when it was stacked;
     * nothing happens when no activity is attached.
     */
    private fun navigateBack() {
        hostActivity?.onBackPressed()
    }

    /**
     * Reached only from the discard confirmation.
     */
    private fun onDiscardConfirmed() {
        navigateBack()
    }

    // Asks for confirmation before running the given clearing action.
    private fun showDeleteConfirmation(callback: () -> Unit) {
        // The inflated layout becomes the dialog's content; the clearing action runs only when the
        // positive button is confirmed.
        val view = layoutInflater.inflate(R.layout.dialog_delete_confirmation, null)
        val dialog = DeleteConfirmDialog(
            mContext = requireContext(),
            positiveButtonText = LocalizedLabels.translate("delete"),
            positiveColorRes = R.color.destructive,
            confirmCallback = { callback.invoke() }
        )
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Tapping the date text and the plus icon both open the same multi-date picker.
     */
    private fun onTypeTextClick(view: View) {
        openEntryDatePicker()
    }

    private fun onTypePlusClick(view: View) {
        openEntryDatePicker()
    }

    /**
     * Clearing dates is guarded by the delete confirmation.
     */
    private fun onTypeMinusClick(view: View) {
        showDeleteConfirmation { clearTypeDates() }
    }

    /**
     * Restores the "add date" prompt and swaps minus for plus, then empties the request's dates.
     */
    private fun clearTypeDates() {
        resetErrors()
        requireBinding.manualEntry.dateTimeCard.imgTypePlus.showView()
        requireBinding.manualEntry.dateTimeCard.imgTypeMinus.hideView()
        requireBinding.manualEntry.dateTimeCard.txtTypeValue.text =
            normalizeWords(LocalizedLabels.translate("add_date"))
        requireBinding.manualEntry.dateTimeCard.txtTypeValue.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary
            )
        )
        timeEntryRequest.dates = arrayListOf<String>()
    }

    /**
     * The request's current dates are passed in as the starting selection. No mode is given here,
     * whereas the time-off picker asks for RANGE.
     */
    private fun openEntryDatePicker() {
        CalendarDialog(
            mContext = hostContext!!,
            dates = timeEntryRequest.dates,
            title = LocalizedLabels.translate("select_date"),
            callback = { onEntryDatesPicked(it) }
        ).show()
    }

    /**
     * Errors are hidden before the new dates are shown and validated.
     */
    private fun onEntryDatesPicked(selectedDatesList: ArrayList<Date>) {
        resetErrors()
        showEntryDates(selectedDatesList)
    }

    /**
     * Builds one time-range dialog and reuses it for every clock tap. Its loadedState callback
     * returns (display, value) pairs for clock in and clock out, which applyLoadedState stores.
     */
    private fun setupClockFields() {
        val imgMinus = requireBinding.manualEntry.dateTimeCard.imgMinus
        val imgPlus = requireBinding.manualEntry.dateTimeCard.imgPlus
        val textStartTime = requireBinding.manualEntry.dateTimeCard.textStartTime
        val textEndTime = requireBinding.manualEntry.dateTimeCard.textEndTime
        textStartTime.text =
            normalizeWords(LocalizedLabels.translate("add_clock_in_out"))
        // Until times are chosen, the end field shows the time pattern itself as placeholder text.
        textEndTime.text = getTimeFormat()

        val view = layoutInflater.inflate(R.layout.dialog_time_range, null)
        // Rounding settings come from timeOption, which is null until company data has loaded.
        val dialog = TimeRangePickerDialog(
            context = hostContext!!,
            showSeconds = true,
            isTimesheetRounding = timeOption?.isTimesheetRounding,
            roundingIncrement = timeOption?.roundingIncrement,
            startLabel = LocalizedLabels.translate("clock_in"),
            endLabel = LocalizedLabels.translate("clock_out"),
            loadedState = { startPair, endPair ->
                applyLoadedState(textStartTime, textEndTime, imgMinus, imgPlus, startPair, endPair)
            }
        )
        dialog.setContentView(view)

        // Tapping the start field or the plus icon opens the dialog from clock in; tapping the end
        // field opens it from clock out.
        textStartTime.setOnClickListener {
            applyClockDialogState(textStartTime, textEndTime, dialog)
        }

        textEndTime.setOnClickListener {
            applyClockOutDialogState(textStartTime, textEndTime, dialog)
        }

        imgPlus.setOnClickListener {
            applyClockDialogState(textStartTime, textEndTime, dialog)
        }

        // Clearing the times asks for confirmation first.
        imgMinus.setOnClickListener {
            showDeleteConfirmation { clearClockTimes(imgMinus, imgPlus, textEndTime, textStartTime) }
        }
    }

    /**
     * Restores the empty look, drops both stored pairs and nulls the request's clock fields, then
     * tells the view model so it sees the cleared times.
     */
    private fun clearClockTimes(
        imgMinus: AppCompatImageView,
        imgPlus: AppCompatImageView,
        textEndTime: TextView,
        textStartTime: TextView
    ) {
        resetErrors()
        imgMinus.hideView()
        imgPlus.showView()
        textEndTime.hideView()
        requireBinding.manualEntry.dateTimeCard.imgForwardArrow.hideView()
        textStartTime.text =
            normalizeWords(LocalizedLabels.translate("add_clock_in_out"))
        textStartTime.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary
            )
        )
        clockInPair = null
        clockOutPair = null

        timeEntryRequest.clockIn = null
        timeEntryRequest.clockOut = null
        viewModel.updateClockTimes(timeEntryRequest)
    }

    /**
     * Highlights the start field and opens the dialog at the current clock-in text with both
     * stored pairs. The final flag is false here and true in applyClockOutDialogState.
     */
    private fun applyClockDialogState(
        textStartTime: TextView,
        textEndTime: TextView,
        dialog: TimeRangePickerDialog
    ) {
        textStartTime.setTextColor(ContextCompat.getColor(hostContext!!, R.color.primary))
        textEndTime.setTextColor(ContextCompat.getColor(hostContext!!, R.color.text_primary))
        dialog.showTimeRange(date, clockInPair?.first, clockInPair, clockOutPair, false)
    }

    /**
     * Mirror of applyClockDialogState, highlighting the end field and starting from the clock-out
     * text.
     */
    private fun applyClockOutDialogState(
        textStartTime: TextView,
        textEndTime: TextView,
        dialog: TimeRangePickerDialog
    ) {
        textStartTime.setTextColor(ContextCompat.getColor(hostContext!!, R.color.text_primary))
        textEndTime.setTextColor(ContextCompat.getColor(hostContext!!, R.color.primary))
        dialog.showTimeRange(date, clockOutPair?.first, clockInPair, clockOutPair, true)
    }

    /**
     * Stores and shows the chosen range even when it is invalid; only the minus icon reflects
     * validity, and the view model decides whether submit is allowed.
     */
    private fun applyLoadedState(
        textStartTime: TextView,
        textEndTime: TextView,
        imgMinus: AppCompatImageView,
        imgPlus: AppCompatImageView,
        startPair: Pair<String, String>,
        endPair: Pair<String, String>
    ) {
        clockInPair = startPair
        clockOutPair = endPair
        textStartTime.setTextColor(ContextCompat.getColor(hostContext!!, R.color.text_primary))
        textEndTime.setTextColor(
            ContextCompat.getColor(
                hostContext!!,
                R.color.text_primary
            )
        )

        // Clock in strictly before clock out
        val isValid = !parseTime(startPair.second)
            .after(parseTime(endPair.second)) &&
                parseTime(startPair.second) != parseTime(endPair.second)

        // For example, in "09:00" and out "17:00" is valid. An equal pair or an in time after the
        // out time makes the minus icon inactive and unclickable.
        imgMinus.setImageResource(
            if (isValid) R.drawable.ic_minus_active else R.drawable.ic_minus_inactive
        )
        imgMinus.isClickable = isValid

        textStartTime.text = startPair.first
        textEndTime.text = endPair.first
        requireBinding.manualEntry.dateTimeCard.textEndTime.showView()
        requireBinding.manualEntry.dateTimeCard.imgForwardArrow.showView()
        imgMinus.showView()
        imgPlus.hideView()

        // Errors are hidden before the request changes, then the view model gets both the new
        // times and a validation request.
        resetErrors()
        timeEntryRequest.clockIn = startPair.second
        timeEntryRequest.clockOut = endPair.second
        viewModel.updateClockTimes(timeEntryRequest)

        validateTimeEntry()
    }

    /**
     * Returns a pattern string chosen by the device's 24-hour setting; here it is only used as
     * placeholder text.
     */
    private fun getTimeFormat(): String {
        return if (DateFormat.is24HourFormat(hostContext)) "hh:mm" else "hh:mm a"
    }

    /**
     * An empty selection still updates the text and revalidates, but leaves the request's dates as
     * they were. Otherwise, for example, two picked Dates become two yyyy-MM-dd strings in
     * timeEntryRequest.dates.
     */
    private fun showEntryDates(selectedDatesList: ArrayList<Date>) {
        val typeDatesView = requireBinding.manualEntry.dateTimeCard.txtTypeValue
        setDatesDisplay(selectedDatesList, typeDatesView)
        if (selectedDatesList.size > 0) {
            requireBinding.manualEntry.dateTimeCard.imgTypePlus.hideView()
            requireBinding.manualEntry.dateTimeCard.imgTypeMinus.showView()
            timeEntryRequest.dates = selectedDatesList.map {
                formatDate(
                    it,
                    "yyyy-MM-dd"
                )
            } as ArrayList<String>
        }
        validateTimeEntry()
    }

    /**
     * Keeps the chosen time-off times, code id and hours in local variables captured by the
     * listeners. Each run of setupForm therefore starts them over as null, null and "00:00".
     */
    private fun setupTimeOffViews() {
        requireBinding.timeOffEntry.txtDate.setOnClickListener {
            openTimeOffDatePicker()
        }
        requireBinding.timeOffEntry.imgAddDate.setOnClickListener {
            openTimeOffDatePicker()
        }

        requireBinding.timeOffEntry.imgDeleteDate.setOnClickListener {
            showDeleteConfirmation { clearPtoDates() }
        }

        // Read by the all-day switch to decide whether the end time and arrow can be shown.
        var timeOffStartTime: Pair<String, String>? = null
        var timeOffEndTime: Pair<String, String>? = null

        // Checked shows the hours-per-day row and hides the time fields. Unchecked shows the start
        // field, and shows the end field and arrow only once both times exist. The result is
        // stored in ptoEntry.allDay.
        requireBinding.timeOffEntry.switchAllDay.setOnCheckedChangeListener { _, isChecked ->
            requireBinding.timeOffEntry.txtTimeOffErrorMessage.hideView()
            requireBinding.timeOffEntry.linearPtoOverlapError?.hideView()
            if (isChecked) {
                requireBinding.timeOffEntry.hoursLayout.showView()
                requireBinding.timeOffEntry.unpaidBreakTopDivider.hideView()
                requireBinding.timeOffEntry.txtTimeOffStartTime.hideView()
                requireBinding.timeOffEntry.txtTimeOffEndTime.hideView()
                requireBinding.timeOffEntry.timeOffArrow.hideView()
                requireBinding.timeOffEntry.timeDivider.hideView()
                requireBinding.timeOffEntry.txtTimeLabel.hideView()
            } else {
                requireBinding.timeOffEntry.hoursLayout.hideView()
                requireBinding.timeOffEntry.unpaidBreakTopDivider.showView()
                requireBinding.timeOffEntry.txtTimeOffStartTime.showView()
                requireBinding.timeOffEntry.timeDivider.showView()
                requireBinding.timeOffEntry.txtTimeLabel.showView()
                if (timeOffStartTime != null && timeOffEndTime != null) {
                    requireBinding.timeOffEntry.timeOffArrow.showView()
                    requireBinding.timeOffEntry.txtTimeOffEndTime.showView()
                } else {
                    requireBinding.timeOffEntry.timeOffArrow.hideView()
                    requireBinding.timeOffEntry.txtTimeOffEndTime.hideView()
                }
            }
            ptoEntry.allDay = isChecked
        }

        // The shared time-range layout gets a time-off title before the dialog takes it.
        val dlgTimeView = layoutInflater.inflate(R.layout.dialog_time_range, null)
        dlgTimeView.findViewById<TextView>(R.id.txtDialogTitle)!!.text = LocalizedLabels.translate("add_time_off_hours")
        // This dialog's loadedState writes the chosen values into ptoEntry.clockIn and clockOut
        // and hides time-off errors; it does not ask for validation.
        val dialog = TimeRangePickerDialog(
            context = hostContext!!,
            showSeconds = true,
            isTimesheetRounding = timeOption?.isTimesheetRounding,
            roundingIncrement = timeOption?.roundingIncrement,
            loadedState = { startPair, endPair ->
                timeOffStartTime = startPair
                timeOffEndTime = endPair
                requireBinding.timeOffEntry.txtTimeOffStartTime.text = startPair.first
                requireBinding.timeOffEntry.txtTimeOffEndTime.text = endPair.first

                requireBinding.timeOffEntry.timeOffArrow.showView()
                requireBinding.timeOffEntry.txtTimeOffEndTime.showView()
                requireBinding.timeOffEntry.txtTimeOffStartTime.setTextColor(ContextCompat.getColor(hostContext!!, R.color.text_primary))
                requireBinding.timeOffEntry.txtTimeOffEndTime.setTextColor(ContextCompat.getColor(hostContext!!, R.color.text_primary))
                requireBinding.timeOffEntry.txtTimeOffErrorMessage.hideView()
                requireBinding.timeOffEntry.linearPtoOverlapError?.hideView()
                ptoEntry.clockIn = startPair.second
                ptoEntry.clockOut = endPair.second
            }
        )
        dialog.setContentView(dlgTimeView)

        // Each tap recolours the two fields so the one being edited stands out, then opens the
        // dialog at that end.
        requireBinding.timeOffEntry.txtTimeOffStartTime.setOnClickListener {
            requireBinding.timeOffEntry.txtTimeOffStartTime.setTextColor(ContextCompat.getColor(hostContext!!, R.color.primary))
            requireBinding.timeOffEntry.txtTimeOffEndTime.setTextColor(ContextCompat.getColor(hostContext!!, R.color.text_primary))
            dialog.showTimeRange(date, timeOffStartTime?.first, timeOffStartTime, timeOffEndTime, false)
        }
        requireBinding.timeOffEntry.txtTimeOffEndTime.setOnClickListener {
            requireBinding.timeOffEntry.txtTimeOffStartTime.setTextColor(ContextCompat.getColor(hostContext!!, R.color.text_primary))
            requireBinding.timeOffEntry.txtTimeOffEndTime.setTextColor(ContextCompat.getColor(hostContext!!, R.color.primary))
            dialog.showTimeRange(date, timeOffEndTime?.first, timeOffStartTime, timeOffEndTime, true)
        }

        val txtType = requireBinding.timeOffEntry.txtType
        val imgAddCode = requireBinding.timeOffEntry.imgAddCode
        val imgDeleteType = requireBinding.timeOffEntry.imgDeleteType
        // The last chosen code id is handed back to the sheet on every open.
        var ptoCodeId: Int? = null
        txtType.setOnClickListener {
            val view = layoutInflater.inflate(R.layout.dialog_pto_codes, null)
            // A row flagged managePTOs opens PtoFormFragment instead of selecting a code. A row
            // whose pto is null changes nothing.
            val dialog = PtoCodeBottomSheet(requireContext(), ptoCodes, ptoCodeId) { ptoCode ->
                if (ptoCode.managePTOs) {
                    val transaction = childFragmentManager
                    transaction.replaceFragment(
                        R.id.fragment_container,
                        PtoFormFragment.newInstance(),
                        "PTOFragment",
                        true
                    )
                } else {
                    val response = ptoCode.pto
                    if (response != null) {
                        txtType.text = response.name
                        txtType.setTextColor(ContextCompat.getColor(hostContext!!, R.color.text_primary))
                        imgAddCode.hideView()
                        imgDeleteType.showView()

                        ptoCodeId = response.id
                        requireBinding.timeOffEntry.txtTimeOffErrorMessage.hideView()
                        requireBinding.timeOffEntry.linearPtoOverlapError?.hideView()

                        ptoEntry.timeOffId = response.id
                    }
                }
            }
            dialog.setContentView(view)
            dialog.show()
        }

        // After confirmation, restores the code prompt and clears ptoEntry.timeOffId.
        imgDeleteType.setOnClickListener {
            showDeleteConfirmation {
                txtType.text =
                    LocalizedLabels.translate("set_time_off_code")
                txtType.setTextColor(
                    ContextCompat.getColor(
                        hostContext!!,
                        R.color.primary
                    )
                )
                imgAddCode.showView()
                imgDeleteType.hideView()
                ptoEntry.timeOffId = null
            }
        }

        // For example, picking "8" stores "8:00" here and in ptoEntry.hours while the field shows
        // "8"; the next open starts from "8:00".
        var hoursTime = "00:00"
        requireBinding.timeOffEntry.txtHoursPerDay.setOnClickListener {
            val view = layoutInflater.inflate(R.layout.dialog_hours_picker, null)
            val dialog = TimePickerBottomSheet(
                requireContext(),
                title = "",
                initialTime = hoursTime,
            ) { hours ->
                hoursTime = "$hours:00"
                requireBinding.timeOffEntry.txtHoursPerDay.text = hours
                requireBinding.timeOffEntry.txtTimeOffErrorMessage.hideView()
                requireBinding.timeOffEntry.linearPtoOverlapError?.hideView()
                requireBinding.timeOffEntry.imgAddHoursPerDay.hideView()
                requireBinding.timeOffEntry.imgDeleteHours.showView()
                requireBinding.timeOffEntry.txtHoursPerDay.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.text_primary
                    )
                )

                ptoEntry.hours = hoursTime
            }
            dialog.setContentView(view)
            dialog.show()
        }

        // Clearing hours is guarded by the delete confirmation, then clearHours runs.
        requireBinding.timeOffEntry.imgDeleteHours.setOnClickListener {
            showDeleteConfirmation { clearHours() }
        }
    }

    /**
     * Opens in RANGE mode with ptoEntry.dates as the starting selection.
     */
    private fun openTimeOffDatePicker() {
        CalendarDialog(
            mContext = hostContext!!,
            dates = ptoEntry.dates,
            mode = SelectionMode.RANGE,
            title = LocalizedLabels.translate("select_date"),
            callback = { onPtoDatesPicked(it) }
        ).show()
    }

    private fun onPtoDatesPicked(selectedDatesList: ArrayList<Date>) {
        showPtoDates(selectedDatesList)
    }

    /**
     * Restores the "add date" prompt, hides time-off errors and empties ptoEntry.dates.
     */
    private fun clearPtoDates() {
        requireBinding.timeOffEntry.imgDeleteDate.hideView()
        requireBinding.timeOffEntry.imgAddDate.showView()
        requireBinding.timeOffEntry.txtTimeOffErrorMessage.hideView()
        requireBinding.timeOffEntry.linearPtoOverlapError.hideView()
        requireBinding.timeOffEntry.txtDate.text =
            normalizeWords(LocalizedLabels.translate("add_date"))
        requireBinding.timeOffEntry.txtDate.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary
            )
        )
        ptoEntry.dates = arrayListOf()
    }

    /**
     * Sets ptoEntry.hours to null; the local hoursTime set in the picker callback is left as it
     * was.
     */
    private fun clearHours() {
        requireBinding.timeOffEntry.imgAddHoursPerDay.showView()
        requireBinding.timeOffEntry.imgDeleteHours.hideView()
        requireBinding.timeOffEntry.txtHoursPerDay.text =
            LocalizedLabels.translate("set_hours_per_day")
        requireBinding.timeOffEntry.txtHoursPerDay.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary
            )
        )
        ptoEntry.hours = null
    }

    /**
     * Unlike showEntryDates, this stores the list even when it is empty and enables submit
     * directly instead of asking the view model to validate.
     */
    private fun showPtoDates(selectedDatesList: ArrayList<Date>) {
        val typeDatesView = requireBinding.timeOffEntry.txtDate
        setDatesDisplay(selectedDatesList, typeDatesView)
        requireBinding.timeOffEntry.imgAddDate.hideView()
        requireBinding.timeOffEntry.imgDeleteDate.showView()
        ptoEntry.dates = selectedDatesList.map {
            formatDate(
                it,
                "yyyy-MM-dd"
            )
        } as ArrayList<String>

        requireBinding.timeOffEntry.txtTimeOffErrorMessage.hideView()
        requireBinding.timeOffEntry.linearPtoOverlapError.hideView()
        setSubmitEnabled()
    }

    /**
     * Null adapters, as before setupForm has run, send empty lists. The work-hours box wins if
     * both are checked, and nothing is sent if neither is.
     */
    private fun submitTimeEntry(breaksAdapter: BreakAdapter?, jobsAdapter: JobsAdapter?, isAddAnother: Boolean = false) {
        resetErrors()
        val manualTimeCardCheckBox = requireBinding.cardWorkHours.checkBox
        val pTOCheckBox = requireBinding.cardTimeOff.checkBox

        if (manualTimeCardCheckBox.isChecked) {
            viewModel.submitTimeEntry(
                timeEntryRequest,
                breaksAdapter?.getBreaks() ?: arrayListOf(),
                jobsAdapter?.getJobs() ?: arrayListOf(),
                requireBinding.txtComment.text.toString(),
                isAddAnother
            )
        } else if (pTOCheckBox.isChecked) {
            // The notes text goes with the time-off submission too, since one comment field serves
            // both panels.
            viewModel.submitPtoEntry(ptoEntry, requireBinding.txtComment.text.toString(), isAddAnother)
        }
    }

    // ── Type / PTO toggle ─────────────────────────────────────────────────────

    private fun bindTypeClicks() {
        // Wires the date row of the work-hours card.
        val typeBinding = requireBinding.manualEntry.dateTimeCard
        typeBinding.txtTypeValue.setOnClickListener { onTypeTextClick(it) }
        typeBinding.imgTypePlus.setOnClickListener { onTypePlusClick(it) }
        typeBinding.imgTypeMinus.setOnClickListener { onTypeMinusClick(it) }
    }

    /**
     * Time off is gated by the view model. When it is off, an upgrade sheet labelled by
     * getTimeOffLabel opens on the parent fragment manager instead, and both checkboxes stay as
     * they were.
     */
    private fun onPtoCardClick(pTOCheckBox: AppCompatCheckBox, manualTimeCardCheckBox: AppCompatCheckBox) {
        if (viewModel.isTimeOffEnabled()) {
            pTOCheckBox.isChecked = true
            manualTimeCardCheckBox.isChecked = false
            binding!!.timeOffEntry.root.visibility = View.VISIBLE
            binding!!.manualEntry.root.visibility = View.GONE
            // Switching panels triggers validation of ptoEntry, not timeEntryRequest.
            viewModel.validatePtoEntry(ptoEntry)
        } else {
            parentFragmentManager.showUpgradeDialog(viewModel.getTimeOffLabel())
        }
    }

    /**
     * Reloads company data with the same false flag onResume uses.
     */
    override fun onDataBack(data: Any?) {
        viewModel.loadCompanyData(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored so later dialog and colour calls can use the attached context.
        hostContext = context
        hostActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created before anything else here reads requireBinding.
        binding = FormScreenBinding.inflate(inflater, container, false)

        // ── Header ────────────────────────────────────────────────────────────
        requireBinding.toolbar.txtTitle.text =
            LocalizedLabels.translate("new_time_entry")
        // The back arrow is hidden, so leaving goes through Cancel and its change check.
        requireBinding.toolbar.imgBack.visibility = View.GONE
        val txtCancel = requireBinding.toolbar.txtCancel
        txtCancel.showView()
        txtCancel.text = LocalizedLabels.translate("cancel")
        requireBinding.toolbar.txtCancel.setOnClickListener { onCancelClick() }

        // ── Labels ────────────────────────────────────────────────────────────
        requireBinding.cardWorkHours.txtTitle.text =
            LocalizedLabels.translate("work_hours")
        requireBinding.txtSelectEntryType.text =
            LocalizedLabels.translate("select_entry_type")
        requireBinding.txtComment.hint =
            LocalizedLabels.translate("notes_hint")
        // Both button labels are uppercased with the default locale.
        requireBinding.txtAddEntry.text =
            LocalizedLabels.translate("add_entry").uppercase(Locale.getDefault())
        requireBinding.txtAddAnother.text =
            LocalizedLabels.translate("add_this_and_another").uppercase(Locale.getDefault())
        requireBinding.cardTimeOff.txtTitle.text =
            LocalizedLabels.translate("time_off")

        // ── Type card ─────────────────────────────────────────────────────────
        requireBinding.manualEntry.txtEntryDetails.text =
            LocalizedLabels.translate("entry_details")
        requireBinding.manualEntry.dateTimeCard.txtDateLabel.text =
            LocalizedLabels.translate("date")
        requireBinding.manualEntry.dateTimeCard.txtTypeValue.text = normalizeWords(
            LocalizedLabels.translate("add_date")
        )
        requireBinding.manualEntry.dateTimeCard.txtWorkHoursLabel.text =
            LocalizedLabels.translate("work_hours")
        requireBinding.manualEntry.dateTimeCard.textStartTime.text = normalizeWords(
            LocalizedLabels.translate("add_clock_in_out")
        )

        // ── Time-off card ─────────────────────────────────────────────────────
        requireBinding.timeOffEntry.linearPtoOverlapError.findViewById<TextView>(R.id.txtViewExistingEntries)!!.text =
            LocalizedLabels.translate("view_existing_entries")
        // Placeholder prompts for the time-off fields; the handlers in setupTimeOffViews restore
        // the same keys when a field is cleared.
        requireBinding.timeOffEntry.txtTimeOffStartTime.text = normalizeWords(
            LocalizedLabels.translate("set_hours")
        )
        requireBinding.timeOffEntry.txtDate.text = normalizeWords(
            LocalizedLabels.translate("add_date")
        )
        requireBinding.timeOffEntry.txtHoursPerDay.text = normalizeWords(
            LocalizedLabels.translate("set_hours_per_day")
        )
        requireBinding.timeOffEntry.txtType.text = normalizeWords(
            LocalizedLabels.translate("set_time_off_code")
        )
        requireBinding.timeOffEntry.txtEntryDetails.text =
            LocalizedLabels.translate("entry_details")
        requireBinding.timeOffEntry.txtDateLabel.text =
            LocalizedLabels.translate("date")
        requireBinding.timeOffEntry.txtAllDayLabel.text =
            LocalizedLabels.translate("all_day")
        requireBinding.timeOffEntry.txtTimeLabel.text =
            LocalizedLabels.translate("time_off_label")
        requireBinding.timeOffEntry.txtCodeLabel.text =
            LocalizedLabels.translate("code")
        requireBinding.timeOffEntry.txtHoursPerDayLabel.text =
            LocalizedLabels.translate("hours_per_day")

        // ── Arguments ────────────────────────────────────────────────────────
        // Without a member (the team report's add sheet) the entry is the signed-in user's own.
        val uid = arguments?.getString("uid") ?: app.dao.PayrollStore().get()?.uid
        // Read once per view creation; handleOverlapState later expands it into the preset dates.
        date = arguments?.getString("date")
        // Groups as (date present and after today) or the "is_pto" flag. Today's date is
        // reformatted to yyyy-MM-dd so times of day drop out: a date of tomorrow forces time off,
        // while today does not, because after is strict.
        val showTimeOff = date != null &&
                parseDate(date!!, "yyyy-MM-dd")
                    .after(parseDate(dateToString(Date(), "yyyy-MM-dd"), "yyyy-MM-dd")) ||
                arguments?.getBoolean("is_pto") == true

        // Both observers follow the view's lifecycle, and uid and showTimeOff are captured once
        // for every later emission.
        viewModel.loadCompanyDataLiveData().observe(
            viewLifecycleOwner
        ) { state -> handleOverlapState(uid, showTimeOff, state) }
        viewModel.observeUiState().observe(viewLifecycleOwner) { state ->
            handleUiState(uid, state)
        }
        return requireBinding.root
    }

    /**
     * Despite its name, this handles every company data emission: it stores the data and pushes
     * the lists into existing adapters, then builds the form only when reloadLayout is set.
     */
    private fun handleOverlapState(uid: String?, showTimeOff: Boolean, state: TimeEntryViewModel.CompanyData) {
        companySettings = state.companySettings
        timeOption = state.timeOptions
        breaks = state.mibeTra
        jobs = state.companyJobs
        ptoCodes = state.companyPTOs
        // The adapters are null on the first emission, before setupForm has built them.
        breaksAdapter?.setMibeTra(breaks)
        jobsAdapter?.setCompanyJobs(jobs)

        if (state.reloadLayout) {
            if (date != null) {
                val dateList: ArrayList<Date>
                // For example, two yyyy-MM-dd values joined by "/" become a two-item Date list; a
                // single value becomes a one-item list.
                if (date!!.contains("/")) {
                    dateList = ArrayList()
                    for (singleDate in date!!.split("/")) {
                        dateList.add(parseDate(singleDate, "yyyy-MM-dd"))
                    }
                } else {
                    dateList = arrayListOf(parseDate(date!!, "yyyy-MM-dd"))
                }
                // Both panels get the same preset dates, so switching panels keeps them.
                showEntryDates(dateList)
                showPtoDates(dateList)
            }
            // setupForm runs only when a non-empty uid is present (the member's, else the signed-in user's).
            if (uid != null && uid.length > 0) {
                // The resolved uid is written into both requests before the form is built.
                ptoEntry.uid = uid
                timeEntryRequest.uid = uid
                viewModel.checkUserUid(uid)
                // With breakRule 2 or 4 the breaks list is hidden before setupForm attaches its
                // adapter.
                if (companySettings?.breakRule == 2) {
                    requireBinding.manualEntry.rcvBreaks.hideView()
                } else if (companySettings?.breakRule == 4) {
                    requireBinding.manualEntry.rcvBreaks.hideView()
                }
                // Needs the settings, options and lists stored above.
                setupForm()
            }
            // Forced time off locks the work-hours card and shows only the time-off panel.
            if (showTimeOff) {
                requireBinding.cardWorkHours.lockOverlay.visibility = View.VISIBLE
                requireBinding.cardWorkHours.checkBox.isChecked = false
                requireBinding.cardTimeOff.checkBox.isChecked = true
                requireBinding.timeOffEntry.root.visibility = View.VISIBLE
                requireBinding.manualEntry.root.visibility = View.GONE
                // Returning here skips checking the work-hours box below.
                return
            }
            // Without forced time off, the work-hours panel starts selected.
            requireBinding.cardWorkHours.checkBox.isChecked = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume requests fresh company data; whether the layout is rebuilt depends on the
        // reloadLayout flag that comes back.
        viewModel.loadCompanyData(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not held after destruction; late callbacks that use
        // requireBinding would throw.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the ready listener so a destroyed fragment keeps no reference to it.
        setReadyListener(null)
    }
}
