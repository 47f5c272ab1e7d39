/*
 * Shows and edits the time settings (fixed time zone, decimal hours, timesheet rounding and its
 * increment, splitting at midnight, grouping same-day entries) and saves them through
 * SettingsViewModel. onCreate fills in translated labels, starts with a disabled save button and
 * observes two LiveData streams. Once a TimeOptionTable arrives, it is stored and the five
 * switches are bound to it. Each toggle, rounding pick or time zone returned from TimeZoneActivity
 * writes straight into that shared object and then calls updateSaveButton. Saving hands the object
 * to the view model, and the save state either finishes with RESULT_OK or re-enables saving and
 * posts an error snackbar.
 */
package tech.branozo.atto.ui.accountSetup.personalization.displayoptions

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.ui.binding.DashboardCardBinding
import app.dialog.RadiusSelectionDialog
import events.SnackbarEvent
import app.extensions.hideView
import app.extensions.showView
import com.google.gson.Gson
import app.config.LocalizedLabels
import app.config.LocalizedLabels.translate
import timesheet2.TimeSheetItem
import app.common.resource.UiMessage
import tech.branozo.atto.application.App
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.network.timeZoneResponse.SearchTimeZoneResponse
import tech.branozo.atto.ui.settings.timeOptions.timeZone.TimeZoneActivity
import timezone.search.TimeZoneSearchFragment
import tech.branozo.atto.R.color as AppColors
import utils.KeyboardUtils
import app.settings.SettingsViewModel
import javax.inject.Inject

class TimeOptionsActivity : BaseActivity() {

    /**
     * Set in onCreate and cleared in onDestroy; every view access goes through binding, which
     * throws if this is null.
     */
    private var _binding: DashboardCardBinding? = null

    /**
     * Cached header save button; it must be assigned in onCreate before any handler calls
     * updateSaveButton.
     */
    private lateinit var btnSave: TextView
    /**
     * The one mutable settings object that every handler edits in place and that gets saved. It
     * stays unset until the first timeOptionsLive emission, so reading it earlier throws.
     */
    private lateinit var timeOptions: TimeOptionTable

    /**
     * Lazy, so viewModelFactory only has to be injected before onCreate first touches viewModel
     * through the observe calls.
     */
    private val viewModel by lazy { createViewModel(this) }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Raw minute values, kept in the same order as roundingLabels. Both lists are indexed by the
     * same position, so reordering one without the other breaks the mapping.
     */
    private val roundingOptions =
        arrayListOf(
            TimeSheetItem(0, "5"),
            TimeSheetItem(1, "10"),
            TimeSheetItem(2, "15"),
            TimeSheetItem(3, "20"),
            TimeSheetItem(4, "30")
        )

    /**
     * Display texts for the rounding dialog: the same minutes as roundingOptions, each followed by
     * the translated minute abbreviation.
     */
    private val roundingLabels = arrayListOf(
        TimeSheetItem(0, "5" + " " + translate("min_abbr")),
        TimeSheetItem(1, "10" + " " + translate("min_abbr")),
        TimeSheetItem(2, "15" + " " + translate("min_abbr")),
        TimeSheetItem(3, "20" + " " + translate("min_abbr")),
        TimeSheetItem(4, "30" + " " + translate("min_abbr"))
    )


    /**
     * Turns the form dirty. The enabled colour is applied only on the switch from disabled, and
     * then the button is enabled. Called by every edit handler and after a failed save.
     */
    private fun updateSaveButton(){
        if(!btnSave.isEnabled) {
            btnSave.setTextColor(ContextCompat.getColor(this, AppColors.colorEnabled))
        }
        btnSave.isEnabled = true
    }

    private val binding get() = _binding!!

    /**
     * Sets only static texts and the disabled save button here. Everything that depends on loaded
     * settings waits for onTimeOptionsLoaded.
     */
    override fun onCreate() {

        _binding = DashboardCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.valueText.text = translate("time_zone")
        binding.chipTitle.text = translate("time_zone_description")

        binding.subtitleText.text = translate("time_format")
        binding.hintText.text = translate("time_format_description")

        binding.labelText.text = translate("timesheet_rounding")
        binding.titleText.text = translate("timesheet_rounding_description")

        binding.dateLabel.text = translate("night_shift_tracking")
        binding.actionHint.text = translate("group_same_day_entries_title")

        binding.extraBinding.extraLabel.text = translate("group_same_day_entries")
        binding.actionText.text = translate("group_same_day_entries_description")
        binding.dateValue.text = translate("split_timesheets_description")

        binding.headerBinding.headerTitle.text=  translate("time_options")

        binding.headerBinding.backButton.setOnClickListener { onBackClicked(it) }

        btnSave = binding.headerBinding.saveButton
        btnSave.visibility = View.VISIBLE
        btnSave.text = translate("save")
        btnSave.isEnabled = false
        // Save starts disabled and greyed until some option is edited.
        btnSave.setTextColor(ContextCompat.getColor(this, AppColors.colorDisabled))

        binding.statusBinding.statusLabel.text = translate("fixed_time_zone")
        binding.dateBinding.timezoneLabel.text = translate("time_zone")
        binding.chipBinding.chipLabel.text = translate("use_decimal_hours")
        binding.footerBinding.footerLabel.text = translate("round_clock_in_out")
        binding.sectionBinding.sectionLabel.text = translate("split_timesheets_at_midnight")
        binding.errorBinding.roundingBinding.roundingLabel.text = translate("rounding_increment")

        // Both observers are tied to this activity's lifecycle, so they stop delivering after it
        // is destroyed.
        viewModel.timeOptionsLive.observe(this, Observer(::onTimeOptionsLoaded))
        viewModel.saveStateLive.observe(this, Observer(::onSaveStateChanged))
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    /**
     * Stores the loaded table before binding the views, because setupTimeOptionViews and the
     * layout helpers read the field.
     */
    private fun onTimeOptionsLoaded(timeOptions: TimeOptionTable) {
        this.timeOptions = timeOptions
        btnSave.setOnClickListener { onSaveClicked(timeOptions, it) }
        setupTimeOptionViews()
    }

    /**
     * A fixed zone with no chosen offset is switched off first, so it is saved as not fixed and
     * the UI matches. Save is then greyed and disabled, so another tap can't send a second
     * request; only an error re-enables it.
     */
    private fun onSaveClicked(timeOptions: TimeOptionTable, v: View) {

        if (timeOptions.isFixedTimezone && timeOptions.timezoneOffset == null) {
            timeOptions.isFixedTimezone = false
            updateTimezoneLayout(false)
            binding.statusBinding.statusSwitch.isChecked = false
        }

        binding.progressBar.showView()
        viewModel.saveTimeOptions(this.timeOptions, false)
        btnSave.setTextColor(ContextCompat.getColor(this, AppColors.colorDisabled))
        btnSave.isEnabled = false
    }

    /**
     * Only Success and Error are acted on; any other UiMessage leaves the screen as it is, with
     * the progress bar still showing.
     */
    private fun onSaveStateChanged(state: UiMessage) {
        if (state is UiMessage.Success) {
            setResult(RESULT_OK)
            finish()
        } else if (state is UiMessage.Error) {
            // Re-enables save so the user can retry with the same edited table.
            updateSaveButton()
            binding.progressBar.hideView()
            App.instance.eventBus.post(
                SnackbarEvent(
                    false,
                    translate("an_unexpected_error_occurred"),
                    translate("please_try_again")
                )
            )
        }
    }

    /**
     * Shows or hides the rounding increment row and its divider. While they are shown, emptyView
     * gets a 24dp start margin; otherwise the margin is zero.
     */
    private fun updateRoundingLayout(isVisible: Boolean) {
        val layoutParams =
            binding.emptyView.layoutParams as ViewGroup.MarginLayoutParams
        if (isVisible) {
            layoutParams.setMargins(KeyboardUtils.dpToPx(24f, this), 0, 0, 0)
        } else {
            layoutParams.setMargins(0, 0, 0, 0)
        }
        binding.emptyView.layoutParams = layoutParams

        val visibility = when (isVisible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding.errorBinding.root.visibility = visibility
        binding.footerDivider.visibility = visibility
    }

    /**
     * Same pattern as updateRoundingLayout for the time zone row. When it is shown, the text is
     * filled from the stored table.
     */
    private fun updateTimezoneLayout(isVisible: Boolean) {
        val layoutParams =
            binding.headerDivider.layoutParams as ViewGroup.MarginLayoutParams
        if (isVisible) {
            layoutParams.setMargins(KeyboardUtils.dpToPx(24f, this), 0, 0, 0)

            // Text is "City, Country" only when both are non-null; any missing part leaves it
            // empty, e.g. city "Paris" with a null country shows "".
            if(timeOptions.timezoneCity != null) {
                if (timeOptions.timezoneCountry != null) {
                    binding.dateBinding.timezoneValue.text =
                        "${timeOptions.timezoneCity}, ${timeOptions.timezoneCountry}"
                } else {
                    binding.dateBinding.timezoneValue.text = ""
                }
            } else {
                binding.dateBinding.timezoneValue.text = ""
            }

        } else {
            layoutParams.setMargins(0, 0, 0, 0)

        }
        binding.headerDivider.layoutParams = layoutParams

        val visibility = when (isVisible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding.dateBinding.root.visibility = visibility
        binding.dateDivider.visibility = visibility
    }

    /**
     * Each switch gets its checked state before its listener is attached, so loading values
     * doesn't fire the handlers or enable save.
     */
    private fun setupTimeOptionViews() {

        // If the stored zone is fixed but has no offset, onResume or a save later turns it off.
        binding.statusBinding.statusSwitch.isChecked = timeOptions.isFixedTimezone

        updateTimezoneLayout(timeOptions.isFixedTimezone)
        binding.statusBinding.statusSwitch.setOnCheckedChangeListener {buttonView, isChecked ->
            onFixedTimezoneChanged(
                buttonView,
                isChecked
            )
        }

        binding.dateBinding.root.setOnClickListener { openTimeZoneActivity(it) }

        binding.chipBinding.chipSwitch.isChecked = timeOptions.isDecimalTimeFormat
        binding.chipBinding.chipSwitch.setOnCheckedChangeListener {buttonView, isChecked ->
            onDecimalFormatChanged(
                buttonView,
                isChecked
            )
        }

        binding.footerBinding.footerSwitch.isChecked = timeOptions.isTimesheetRounding
        updateRoundingLayout(timeOptions.isTimesheetRounding)
        binding.footerBinding.footerSwitch.setOnCheckedChangeListener {buttonView, isChecked ->
            onTimesheetRoundingChanged(
                buttonView,
                isChecked
            )
        }

        binding.errorBinding.errorDivider.visibility = View.GONE
        binding.errorBinding.roundingBinding.root.setOnClickListener { showRoundingDialog(it) }
        binding.errorBinding.roundingBinding.roundingValue.text =
            timeOptions.roundingIncrement.toString() + " " + translate("min_abbr")

        binding.sectionBinding.sectionSwitch.isChecked = timeOptions.isSplitTimeSheetsAtMidnight
        binding.sectionBinding.sectionSwitch.setOnCheckedChangeListener {buttonView, isChecked ->
            onSplitMidnightChanged(
                buttonView,
                isChecked
            )
        }

        binding.extraBinding.extraSwitch.isChecked = timeOptions.isGroupSameDayEntries
        binding.extraBinding.extraSwitch.setOnCheckedChangeListener {buttonView, isChecked ->
            onGroupSameDayChanged(
                buttonView,
                isChecked
            )
        }
    }

    /**
     * Finds the current increment among the raw values to preselect it. If roundingIncrement is
     * not 5, 10, 15, 20 or 30, first throws NoSuchElementException.
     */
    private fun showRoundingDialog(v: View) {
        val selected =
            roundingOptions.first { it.label == timeOptions.roundingIncrement.toString() }
        RadiusSelectionDialog(
            this,
            roundingLabels,
            selected.id,
            LocalizedLabels.translate("rounding_increment"),
            LocalizedLabels.translate("select")
        ) {
            onRoundingSelected(it)
        }.show()
    }

    /**
     * Maps the chosen position back through both lists. For example, position 2 stores 15 as an
     * Int and shows the third label.
     */
    private fun onRoundingSelected(radiusOption: TimeSheetItem) {
        timeOptions.roundingIncrement = roundingOptions[radiusOption.position].label.toInt()
        binding.errorBinding.roundingBinding.roundingValue.text =
            roundingLabels[radiusOption.position].label
        updateSaveButton()
    }

    /**
     * Turning the switch on with no offset yet opens the picker right away (request 111). If the
     * user comes back without choosing, onResume switches it off again.
     */
    private fun onFixedTimezoneChanged(buttonView: CompoundButton, isChecked: Boolean) {
        timeOptions.isFixedTimezone = isChecked
        updateTimezoneLayout(isChecked)
        updateSaveButton()

        if (isChecked && timeOptions.timezoneOffset == null) {
            val intent = Intent(this, TimeZoneActivity::class.java)
            startActivityForResult(intent, 111)
        }
    }

    /**
     * Lets the user change an already chosen zone. The result arrives in onActivityResult.
     */
    private fun openTimeZoneActivity(v: View) {
        val intent = Intent(this, TimeZoneActivity::class.java)
        startActivityForResult(intent, 111)
    }

    private fun onTimesheetRoundingChanged(buttonView: CompoundButton, isChecked: Boolean) {
        timeOptions.isTimesheetRounding = isChecked
        updateRoundingLayout(isChecked)
        updateSaveButton()
    }

    private fun onDecimalFormatChanged(buttonView: CompoundButton, isChecked: Boolean) {
        timeOptions.isDecimalTimeFormat = isChecked
        updateSaveButton()
    }

    private fun onSplitMidnightChanged(buttonView: CompoundButton, isChecked: Boolean) {
        timeOptions.isSplitTimeSheetsAtMidnight = isChecked
        updateSaveButton()
    }

    private fun onGroupSameDayChanged(buttonView: CompoundButton, isChecked: Boolean) {
        timeOptions.isGroupSameDayEntries = isChecked
        updateSaveButton()
    }

    /**
     * Matches on the result code only, not on request code 111. With that code, data is assumed
     * non-null and a "resultBack" flag of true means a zone was chosen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == TimeZoneSearchFragment.RESULT_TIME_ZONE) {
            val result = data!!.getBooleanExtra("resultBack", false)

            if (result) {
                // The picker returns the zone as JSON in the "timeZone" extra. Its city, country
                // and offset are copied into the shared table.
                val timeZoneResponse = Gson().fromJson(
                    data.getStringExtra("timeZone"),
                    SearchTimeZoneResponse::class.java
                )

                timeOptions.timezoneCity = timeZoneResponse.timezoneCity
                timeOptions.timezoneCountry = timeZoneResponse.timezoneCountry
                timeOptions.timezoneOffset = timeZoneResponse.timezoneOffset


                if(timeOptions.timezoneCity != null) {
                    if (timeOptions.timezoneCountry != null) {
                        binding.dateBinding.timezoneValue.text =
                            "${timeOptions.timezoneCity}, ${timeOptions.timezoneCountry}"
                    } else {
                        binding.dateBinding.timezoneValue.text = ""
                    }
                } else {
                    binding.dateBinding.timezoneValue.text = ""
                }

                // Once a zone with possibly an offset is stored, the error label is hidden and the
                // form counts as changed.
                binding.timeZoneError.hideView()
                updateSaveButton()
            }
        }
    }

    /**
     * Runs after onActivityResult on return from the picker, so a zone that was just chosen
     * already has its offset when this check runs.
     */
    override fun onResume() {
        super.onResume()

        // timeOptions may not be loaded yet
        try {
            // Same reset as in onSaveClicked: a fixed zone with no offset is undone in the model,
            // the layout and the switch.
            if (timeOptions.isFixedTimezone && timeOptions.timezoneOffset == null) {
                timeOptions.isFixedTimezone = false
                updateTimezoneLayout(false)
                binding.statusBinding.statusSwitch.isChecked = false
            }
        } catch (e: Exception) {
        }
    }

    companion object

    /**
     * Scoped to this activity through the injected factory, so the same SettingsViewModel survives
     * configuration changes.
     */
    private fun createViewModel(activity: TimeOptionsActivity): SettingsViewModel {
        return ViewModelProvider(activity, viewModelFactory)[SettingsViewModel::class.java]
    }
}
