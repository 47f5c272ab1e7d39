/*
 * Settings screen that edits one TimeOptionTable: a fixed time zone, decimal hours, clock rounding
 * with its increment, splitting timesheets at midnight and grouping same-day entries. onCreateView
 * fills the labels and subscribes to the view model. Each timeOptionsLive emission replaces the
 * shared timeOptions object, rewires Save and calls bindSwitches, which sets every control from
 * that object and writes edits straight back into it. Any edit enables Save; Save hands the object
 * to saveTimeOptions, and the saveStatus observer then either leaves the screen or re-enables Save
 * and shows an error snackbar. A picked time zone comes back from TimeZoneActivity through
 * onActivityResult.
 */
package timeoptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseFragment
import app.ui.binding.ChapterReaderBinding
import com.google.gson.Gson
import app.dialog.RadiusSelectionDialog
import events.SnackbarEvent
import app.extensions.hideView
import app.extensions.showPaywallSheet
import app.extensions.showView
import javax.inject.Inject
import listeners.DeleteListener
import app.config.LocalizedLabels
import timesheet2.TimeSheetItem
import app.res.StringRes
import app.common.resource.UiMessage
import app.settings.SettingsViewModel
import tech.branozo.atto.application.App
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.network.timeZoneResponse.SearchTimeZoneResponse
import tech.branozo.atto.ui.settings.timeOptions.timeZone.TimeZoneActivity
import timezone.search.TimeZoneSearchFragment
import utils.KeyboardUtils

class TimeOptionsFragment : BaseFragment() {
    private var binding: ChapterReaderBinding? = null
    /**
     * Non-null view of binding; it throws if read before onCreateView inflates the binding or
     * after onDestroy clears it.
     */
    private val requireBinding get() = binding!!


    /**
     * Lazy, so viewModelFactory must already be set when this is first read, which happens in
     * onCreateView.
     */
    private val viewModel: SettingsViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java) }
    /**
     * finishWithResult passes this to resultListener only when both this and the listener are
     * non-null.
     */
    private var resultCode: Int? = null
    private var resultListener: DeleteListener? = null

    /**
     * Set only by the timeOptionsLive observer, and edited in place by every control until Save
     * persists it.
     */
    private lateinit var timeOptions: TimeOptionTable
    private lateinit var context: Context
    private lateinit var btnSave: TextView

    /**
     * Turns Save on after any edit. The active colour is applied only on the disabled-to-enabled
     * change, so repeated edits just keep it enabled.
     */
    private fun updateSaveButton() {
        if (!btnSave.isEnabled) {
            btnSave.setTextColor(ContextCompat.getColor(requireContext(), StringRes.activeColor))
        }
        btnSave.isEnabled = true
    }

    /**
     * Holds the increments as plain numbers; each id equals its list index and matches the entry
     * at the same index in roundingLabels.
     */
    private val roundingIncrements = arrayListOf(
        TimeSheetItem(id = 0, name = "5"),
        TimeSheetItem(id = 1, name = "10"),
        TimeSheetItem(id = 2, name = "15"),
        TimeSheetItem(id = 3, name = "20"),
        TimeSheetItem(id = 4, name = "30")
    )

    /**
     * Holds the display text for the same increments in the same order, so a dialog index maps to
     * the matching number in roundingIncrements, e.g. index 2 gives "15" plus the translated
     * minute abbreviation.
     */
    private val roundingLabels = arrayListOf(
        TimeSheetItem(id = 0, name = "5 ${LocalizedLabels.instance.translate("min_abbr")}"),
        TimeSheetItem(id = 1, name = "10 ${LocalizedLabels.instance.translate("min_abbr")}"),
        TimeSheetItem(id = 2, name = "15 ${LocalizedLabels.instance.translate("min_abbr")}"),
        TimeSheetItem(id = 3, name = "20 ${LocalizedLabels.instance.translate("min_abbr")}"),
        TimeSheetItem(id = 4, name = "30 ${LocalizedLabels.instance.translate("min_abbr")}")
    )

    /**
     * Copies timeOptions into the switches and rows, then attaches listeners. Each switch gets its
     * stored state before its listener is attached, so the first bind does not enable Save.
     */
    private fun bindSwitches() {
        val labels = LocalizedLabels.instance
        // Fixed-time-zone switch: it shows or hides the time zone row and, when switched on with
        // no offset stored yet, opens the picker at once.
        requireBinding.navBinding.switchButton.isChecked = timeOptions.isFixedTimezone
        updateTimezoneRow(timeOptions.isFixedTimezone)
        requireBinding.navBinding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            timeOptions.isFixedTimezone = isChecked
            updateTimezoneRow(isChecked)
            updateSaveButton()
            if (isChecked) {
                if (timeOptions.timezoneOffset == null) {
                    // Request code 111 is never checked in onActivityResult, which filters only on
                    // the result code.
                    startActivityForResult(
                        Intent(
                            context,
                            TimeZoneActivity::class.java
                        ), 111
                    )
                }
            }
        }

        // Tapping the time zone row always reopens the picker, even when a zone is already set.
        requireBinding.extraBinding.root.setOnClickListener {
            startActivityForResult(Intent(context, TimeZoneActivity::class.java), 111)
        }

        requireBinding.progressBinding.switchButton.isChecked = timeOptions.isDecimalTimeFormat
        requireBinding.progressBinding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            timeOptions.isDecimalTimeFormat = isChecked
            updateSaveButton()
        }
        // Rounding shows as on only when the saved flag is set and the view model reports rounding
        // as enabled. The increment row follows the same condition.
        requireBinding.footerBinding.switchButton.isChecked = timeOptions.isTimesheetRounding && viewModel.isRoundingEnabled
        setRoundingMarginVisible(timeOptions.isTimesheetRounding && viewModel.isRoundingEnabled)
        // While rounding is not enabled in the view model, turning the switch on is reverted and
        // the paywall sheet opens instead; timeOptions is left unchanged.
        requireBinding.footerBinding.switchButton.setOnCheckedChangeListener { switch, isChecked ->
            if (!viewModel.isRoundingEnabled) {
                // Uncheck the switch and show the paywall
                switch.isChecked = false
                showPaywallSheet(parentFragmentManager, viewModel.roundingValue)
            } else {
                timeOptions.isTimesheetRounding = isChecked
                setRoundingMarginVisible(isChecked)
                updateSaveButton()
            }
        }

        requireBinding.emptyStateBinding.divider.visibility = View.GONE
        // Opens the increment dialog with the current value preselected. The choice stores the
        // number, e.g. index 4 stores 30, and updates the row text.
        requireBinding.emptyStateBinding.selectorRow.root.setOnClickListener {
            // Finds the list entry whose text equals the stored increment, e.g. 15 matches id 2.
            val selected = roundingIncrements.first { it.name == timeOptions.roundingIncrement.toString() }
            RadiusSelectionDialog(context, roundingLabels, selected.id, labels.translate("rounding_increment"), labels.translate("select")) {
                timeOptions.roundingIncrement = roundingIncrements[it.index].name.toInt()
                requireBinding.emptyStateBinding.selectorRow.value.text = roundingLabels[it.index].name
                updateSaveButton()
            }.show()
        }
        // Builds the initial row text from the stored number, in the same form the dialog labels
        // use.
        requireBinding.emptyStateBinding.selectorRow.value.text = "${timeOptions.roundingIncrement} ${labels.translate("min_abbr")}"

        requireBinding.bottomBinding.switchButton.isChecked = timeOptions.isSplitTimeSheetsAtMidnight
        requireBinding.bottomBinding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            timeOptions.isSplitTimeSheetsAtMidnight = isChecked
            updateSaveButton()
        }

        requireBinding.badgeBinding.switchButton.isChecked = timeOptions.isGroupSameDayEntries
        requireBinding.badgeBinding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            timeOptions.isGroupSameDayEntries = isChecked
            updateSaveButton()
        }

    }

    /**
     * Reports resultCode to resultListener when both are set, then navigates back through the host
     * activity.
     */
    private fun finishWithResult() {
        resultListener?.let {
            resultCode?.let { resultCode ->
                it.onDelete(resultCode)
            }
        }
        activity?.onBackPressed()
    }

    /**
     * When rounding is on, it indents contentDivider by 24dp and shows the increment row and its
     * divider. When off, it removes the indent and hides both.
     */
    private fun setRoundingMarginVisible(isRoundingEnabled: Boolean) {
        val params = requireBinding.contentDivider.layoutParams as ViewGroup.MarginLayoutParams
        if (isRoundingEnabled) {
            params.setMargins(KeyboardUtils.instance.dpToPx(24.0f, context), 0, 0, 0)
            requireBinding.contentDivider.layoutParams = params
            requireBinding.emptyStateBinding.root.visibility = View.VISIBLE
            requireBinding.actionDivider.visibility = View.VISIBLE
        } else {
            params.setMargins(0, 0, 0, 0)
            requireBinding.contentDivider.layoutParams = params
            requireBinding.emptyStateBinding.root.visibility = View.GONE
            requireBinding.actionDivider.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    /**
     * Label texts are set here once. Control states wait for the first timeOptionsLive emission,
     * because bindSwitches reads timeOptions.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChapterReaderBinding.inflate(inflater, container, false)
        val labels = LocalizedLabels.instance

        requireBinding.pageCount.text = labels.translate("time_zone")
        requireBinding.author.text = labels.translate("time_zone_description")

        requireBinding.pageLabel.text = labels.translate("time_format")
        requireBinding.status.text = labels.translate("time_format_description")

        requireBinding.subtitle.text = labels.translate("timesheet_rounding")
        requireBinding.title.text = labels.translate("timesheet_rounding_description")

        requireBinding.chapterTitle.text = labels.translate("night_shift_tracking")
        requireBinding.lastUpdated.text = labels.translate("group_same_day_entries_title")
        requireBinding.badgeBinding.label.text = labels.translate("group_same_day_entries")
        requireBinding.errorText.text = labels.translate("group_same_day_entries_description")
        requireBinding.chapterNumber.text = labels.translate("split_timesheets_description")

        requireBinding.header.titleText.text = labels.translate("time_options")
        requireBinding.header.backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // The header's action text serves as Save. It starts disabled and greyed until an edit
        // calls updateSaveButton.
        btnSave = requireBinding.header.actionText
        btnSave.visibility = View.VISIBLE
        btnSave.text = labels.translate("save")
        btnSave.isEnabled = false
        btnSave.setTextColor(ContextCompat.getColor(requireContext(), StringRes.inactiveColor)) // disabled look

        requireBinding.navBinding.label.text = labels.translate("fixed_time_zone")
        requireBinding.extraBinding.label.text = labels.translate("time_zone")
        requireBinding.progressBinding.label.text = labels.translate("use_decimal_hours")
        requireBinding.footerBinding.label.text = labels.translate("round_clock_in_out")
        requireBinding.bottomBinding.label.text = labels.translate("split_timesheets_at_midnight")
        requireBinding.emptyStateBinding.selectorRow.label.text = labels.translate("rounding_increment")


        // Each emission replaces timeOptions, so edits made before a new emission are dropped in
        // favour of the new object.
        viewModel.timeOptionsLive.observe(viewLifecycleOwner) { t ->
            this.timeOptions = t
            btnSave.setOnClickListener {
                // A fixed zone without an offset cannot be saved: the flag is cleared and the
                // switch and row are reset before saving.
                if (t.isFixedTimezone && t.timezoneOffset == null) {
                    t.isFixedTimezone = false
                    updateTimezoneRow(false)
                    requireBinding.navBinding.switchButton.isChecked = false
                }
                // The progress view shows and Save is disabled while the save is running; the
                // saveStatus observer undoes both only on error.
                showView(requireBinding.progress)
                viewModel.saveTimeOptions(timeOptions, true)
                btnSave.setTextColor(ContextCompat.getColor(requireContext(), StringRes.inactiveColor)) // disabled look
                btnSave.isEnabled = false
            }
            bindSwitches()
        }
        // Success leaves the screen through finishWithResult. Error keeps the edits, re-enables
        // Save, hides progress and posts a snackbar on the app event bus.
        viewModel.saveStatus.observe(viewLifecycleOwner) { uiMessage ->
            if (uiMessage is UiMessage.Success) {
                finishWithResult()
            } else if (uiMessage is UiMessage.Error) {
                    updateSaveButton()
                    hideView(requireBinding.progress)
                    App.instance.eventBus.post(SnackbarEvent(
                        false,
                        LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                        LocalizedLabels.instance.translate("please_try_again")
                    ))
            }
        }
        return requireBinding.root
    }

    /**
     * Shows or hides only the summary view; it is hidden once a time zone has been picked.
     */
    private fun setRowVisibility(visibility: Int) {
        requireBinding.summary.visibility = visibility
    }

    /**
     * Mirrors setRoundingMarginVisible for the time zone section. When selected, it indents
     * titleBar by 24dp and shows the row text, which is "city, country" only when both are
     * non-null and empty otherwise.
     */
    private fun updateTimezoneRow(selected: Boolean) {
        val params = requireBinding.titleBar.layoutParams as ViewGroup.MarginLayoutParams
        if (selected) {
            params.setMargins(KeyboardUtils.instance.dpToPx(24.0f, context), 0, 0, 0)
            requireBinding.titleBar.layoutParams = params

            if (timeOptions.timezoneCity != null) {
                if (timeOptions.timezoneCountry != null) {
                    requireBinding.extraBinding.value.text = "${timeOptions.timezoneCity}, ${timeOptions.timezoneCountry}"
                } else {
                    requireBinding.extraBinding.value.text = ""
                }
            } else {
                requireBinding.extraBinding.value.text = ""
            }
            requireBinding.extraBinding.root.visibility = View.VISIBLE
            requireBinding.ruler.visibility = View.VISIBLE
        } else {
            params.setMargins(0, 0, 0, 0)
            requireBinding.titleBar.layoutParams = params
            requireBinding.extraBinding.root.visibility = View.GONE
            requireBinding.ruler.visibility = View.GONE
        }
    }

    /**
     * The request code is ignored. The result is applied only when the activity returned
     * RESULT_TIME_ZONE and the "resultBack" extra is true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // TimeZoneActivity reports a picked time zone with result code 111
        if (resultCode == TimeZoneSearchFragment.RESULT_TIME_ZONE) {
            val backPressed = intent!!.getBooleanExtra("resultBack", false)
            if (backPressed) {
                    // The "timeZone" extra holds the picked zone as JSON; Gson maps it onto
                    // SearchTimeZoneResponse.
                    val undecodedResponse = intent.getStringExtra("timeZone")
                    val searchTimeZoneResponse = Gson().fromJson(undecodedResponse, SearchTimeZoneResponse::class.java)
                    timeOptions.timezoneCity = searchTimeZoneResponse.timezoneCity
                    timeOptions.timezoneCountry = searchTimeZoneResponse.timezoneCountry
                    // The new city, country and offset live only in timeOptions until Save
                    // persists them.
                    timeOptions.timezoneOffset = searchTimeZoneResponse.timezoneOffset
                    if (timeOptions.timezoneCity != null) {
                        if (timeOptions.timezoneCountry != null) {
                            requireBinding.extraBinding.value.text = "${timeOptions.timezoneCity}, ${timeOptions.timezoneCountry}"
                        } else {
                            requireBinding.extraBinding.value.text = ""
                        }
                    } else {
                        requireBinding.extraBinding.value.text = ""
                    }
                    setRowVisibility(View.GONE)
                    updateSaveButton()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        try {
            // If the picker closed without a zone while the fixed-zone switch is on, this turns
            // the switch off so the screen does not show a fixed zone with no offset.
            if (timeOptions.isFixedTimezone) {
                if (timeOptions.timezoneOffset == null) {
                    timeOptions.isFixedTimezone = false
                    updateTimezoneRow(false)
                    requireBinding.navBinding.switchButton.isChecked = false
                }
            }
        } catch (ex: java.lang.Exception) {
            // timeOptions may not be loaded yet
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object {

        /**
         * Returns a fragment with an empty arguments bundle; the screen reads all of its state
         * from the view model.
         */
        fun newInstance(): TimeOptionsFragment {
            return TimeOptionsFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    /**
     * Filled through its setter by the Inject annotation. The lazy viewModel needs it before first
     * use.
     */
    @set:Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
