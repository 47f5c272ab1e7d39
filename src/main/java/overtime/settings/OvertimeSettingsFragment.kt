/*
 * Lets a user edit overtime rules and their pay rates, then save them or reset them through
 * PayRateViewModel. onCreateView inflates the binding, labels each section, reads a
 * UserSettingsResponse and a uid from the arguments and calls bindSettings. bindSettings copies
 * those settings into toggles, rate fields and hour/minute pickers and attaches their listeners.
 * Every toggle, rate edit and picker change writes into the shared userSettings object or enables
 * the Save button, and onSaveClick validates and parses the rate fields in a fixed order before
 * sending that same object to the view model. Save results come back through getUiMessages and
 * reset results through getSettingsResult, both observed on the view lifecycle, while PayRate and
 * TimePickerType hold the integer keys that validatePayRate and updateTimeText switch on.
 */
package overtime.settings

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.extensions.hideView
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen
import app.extensions.showPaywallSheet
import app.extensions.showView
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.member.PayRateViewModel
import tech.branozo.atto.R.color as ColorRes
import app.res.DrawableRes
import app.res.ResourceIds
import app.res.ResourceIds2
import app.response.BaseView
import app.ui.base.BaseFragment
import app.ui.binding.JobDetailsBinding
import app.ui.binding.TimePickerBinding
import com.shawnlin.numberpicker.NumberPicker
import events.SnackbarEvent
import publicholidays.PublicHolidaysFragment
import publicholidays.PublicHolidaysFragmentArgs
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.common.resource.UiMessage
import plan.PlanExpiredDialog
import tech.branozo.atto.application.App
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import utils.KeyboardUtils

/**
 * Screen controller for the overtime settings; as a BaseView it also receives onDataBack, which
 * here refreshes the public holiday country when called with true.
 */
class OvertimeSettingsFragment : BaseFragment(), BaseView {

    /**
     * Must be injected before viewModel is first read, since the lazy delegate builds the provider
     * from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Holds the inflated views only between onCreateView and onDestroyView; getBinding asserts
     * non-null, so any handler that runs outside that window throws.
     */
    private var binding: JobDetailsBinding? = null
    /**
     * Kept as a field so updateSaveButton, onSaveClick and onSaveResult can switch its enabled
     * state and its colour.
     */
    private var saveButton: TextView? = null
    private var backIcon: ImageView? = null

    /**
     * Working copy of the settings. Toggle handlers, validatePayRate and updateTimeText mutate it
     * in place, onSettingsLoaded swaps it for the reset result, and saveUserSettings receives it
     * whole. Being lateinit, it throws if read before the arguments or the view model have
     * supplied a value.
     */
    private lateinit var userSettings: UserSettingsResponse
    /**
     * Set only when the arguments carry a "uid"; onHolidayCountryClick reads it to build
     * PublicHolidaysFragmentArgs.
     */
    private lateinit var uid: String
    /**
     * Elapsed-realtime stamp of the last Save tap; onSaveClick ignores a tap that comes within one
     * second of it.
     */
    private var lastClickTime = 0L

    /**
     * Built on first use with this fragment as the ViewModelStoreOwner, so all the observers and
     * handlers below share one instance for the fragment's lifetime.
     */
    private val viewModel: PayRateViewModel by lazy { createViewModel() }

    private fun createViewModel(): PayRateViewModel {
        return ViewModelProvider(this, viewModelFactory)[PayRateViewModel::class.java]
    }

    /**
     * Non-null access to binding; throws NullPointerException when called before onCreateView or
     * after onDestroyView.
     */
    fun getBinding(): JobDetailsBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to
        // container itself.
        binding = JobDetailsBinding.inflate(inflater, container, false)

        getBinding().txtWorkWeekTitle.text = LocalizedLabels.translate("workweek")
        getBinding().labelTwo.text = LocalizedLabels.translate("overtime")
        getBinding().toolbarInclude.toolbarTitle.text = LocalizedLabels.translate("overtime")
        val toolbarTitle = getBinding().toolbarInclude.toolbarTitle
        toolbarTitle.setPadding(
            KeyboardUtils.dpToPx(85.0f, requireContext()),
            0,
            KeyboardUtils.dpToPx(85.0f, requireContext()),
            0
        )
        // The trial banner is made visible only when FeatureFlags.isEnabled() is false; otherwise
        // it keeps its layout visibility.
        if (FeatureFlags.isEnabled().not()) getBinding().toolbarInclude.trialBanner.visibility =
            View.VISIBLE
        // The reset link is always shown here; its click handler is attached further down, once
        // the argument settings have been read.
        getBinding().txtResetToCompanySettings.showView()
        getBinding().toolbarInclude.trialExpiredText.text =
            LocalizedLabels.translate("trial_expired")
        getBinding().toolbarInclude.upgradeButton.text = LocalizedLabels.translate("upgrade_btn")
        // The upgrade button and the banner button both open the same PlanExpiredDialog.
        getBinding().toolbarInclude.upgradeButton.setOnClickListener {
            showPlanExpiredDialog()
        }
        getBinding().toolbarInclude.upgradeBannerButton.setOnClickListener {
            showPlanExpiredDialog()
        }
        // The work week title and the start day row are part of JobDetailsBinding but are hidden
        // on this screen.
        getBinding().txtWorkWeekTitle.hideView()
        getBinding().startDayLayout.hideView()

        // historyInclude, secondInfoInclude and firstInfoInclude get the weekly, daily and daily
        // double labels, matching the isWeeklyOvertime, isDailyOvertime and isDailyDoubleOvertime
        // flags that bindSettings wires them to.
        getBinding().historyInclude.titleText.text = LocalizedLabels.translate("weekly_overtime")
        getBinding().secondInfoInclude.titleText.text = LocalizedLabels.translate("daily_overtime")
        getBinding().firstInfoInclude.titleText.text =
            LocalizedLabels.translate("daily_double_overtime")
        getBinding().historyInclude.txtCalculateAfterLabel.text =
            LocalizedLabels.translate("calculate_after")
        getBinding().secondInfoInclude.txtCalculateAfterLabel.text =
            LocalizedLabels.translate("calculate_after")
        getBinding().firstInfoInclude.txtCalculateAfterLabel.text =
            LocalizedLabels.translate("calculate_after")
        getBinding().historyInclude.payRateLabel.text =
            LocalizedLabels.translate("overtime_pay_rate")
        getBinding().secondInfoInclude.payRateLabel.text =
            LocalizedLabels.translate("overtime_pay_rate")
        getBinding().firstInfoInclude.payRateLabel.text =
            LocalizedLabels.translate("overtime_pay_rate")
        // contactInclude, addressInclude and notesInclude are labelled for seventh day, Saturdays
        // and Sundays; bindSettings reads isSeventhDayOvertime, isSaturdays and isSundays for
        // them.
        getBinding().contactInclude.titleText.text =
            LocalizedLabels.translateId(ResourceIds2.seventh_day_overtime)
        getBinding().addressInclude.titleText.text =
            LocalizedLabels.translateId(ResourceIds2.saturdays)
        getBinding().addressInclude.payRateLabel.text =
            LocalizedLabels.translateId(ResourceIds2.pay_rate)
        // Each predicate passed to setVisibleWhen here is one of the isXHidden methods below, and
        // all of them return a constant false.
        getBinding().addressInclude.divider.setVisibleWhen { isDividerHidden() }
        getBinding().addressInclude.txtCalculateAfterLabel.setVisibleWhen { isWeeklyLabelHidden() }
        getBinding().addressInclude.txtCalculateAfter.setVisibleWhen { isWeeklyTimeHidden() }
        getBinding().addressInclude.expandablePicker.setVisibleWhen { isWeeklyPickerHidden() }
        getBinding().notesInclude.titleText.text =
            LocalizedLabels.translateId(ResourceIds2.sundays)
        LocalizedLabels.translateId(ResourceIds2.sundays_hint)
        getBinding().notesInclude.payRateLabel.text =
            LocalizedLabels.translateId(ResourceIds2.pay_rate)
        getBinding().notesInclude.divider.setVisibleWhen { isDoubleDividerHidden() }
        getBinding().notesInclude.txtCalculateAfterLabel.setVisibleWhen { isDoubleLabelHidden() }
        getBinding().notesInclude.txtCalculateAfter.setVisibleWhen { isDoubleTimeHidden() }
        getBinding().notesInclude.expandablePicker.setVisibleWhen { isPickerHidden() }

        // Back only forwards to the activity's back handling; edits that were not saved are not
        // sent anywhere.
        backIcon = getBinding().toolbarInclude.backIcon
        backIcon?.setOnClickListener {
            onBackClick(it)
        }
        saveButton = getBinding().toolbarInclude.saveText
        saveButton?.visibility = View.VISIBLE
        saveButton?.text = LocalizedLabels.translate("save")
        // Save starts disabled and grey. Only updateSaveButton, reached from a user edit, turns it
        // on again, apart from onSaveResult on an error.
        saveButton?.isEnabled = false
        saveButton?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                ColorRes.text_disabled
            )
        )
        saveButton?.setOnClickListener {
            onSaveClick(it)
        }

        // Both arguments are optional. Without "userSettings", bindSettings is not called and
        // userSettings stays unassigned, so the toggles and pickers keep their layout defaults and
        // get no listeners.
        val userSettingsResponse =
            arguments?.getParcelable<UserSettingsResponse>("userSettings")
        val tempUid = arguments?.getString("uid")
        tempUid?.let {
            uid = it
        }
        userSettingsResponse?.let {
            userSettings = it
            bindSettings()
        }

        // The lambda captures the argument object. Until onSettingsLoaded replaces userSettings,
        // that is the same instance the edits mutate, so the reset request receives it with those
        // edits applied.
        getBinding().txtResetToCompanySettings.setOnClickListener {
            onResetClick(
                userSettingsResponse,
                it
            )
        }

        // A reset ends here: onSettingsLoaded rebinds every control from the returned settings and
        // hides the progress bar that onResetClick showed.
        viewModel.getSettingsResult().observe(viewLifecycleOwner) {
            onSettingsLoaded(it)
        }

        // Save outcomes arrive here; observing on viewLifecycleOwner stops delivery when the view
        // lifecycle is destroyed, before binding is cleared.
        viewModel.getUiMessages().observe(viewLifecycleOwner) {
            onSaveResult(it)
        }

        return getBinding().getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree, because the fragment instance can outlive
        // its view, for example while it sits on the back stack.
        binding = null
    }

    /**
     * Copies userSettings into every section and attaches the listeners. Flags and rates are set
     * before their listeners are attached, and the text watchers come after the setText calls, so
     * on the first call filling the controls does not enable Save. onSettingsLoaded calls it again
     * with the reset result.
     */
    private fun bindSettings() {
        // The toggle and the expanded state both follow the stored flag, so an enabled section
        // opens with its fields visible.
        getBinding().historyInclude.toggle.isChecked = userSettings.isWeeklyOvertime
        getBinding().historyInclude.expandableContent.isExpanded = userSettings.isWeeklyOvertime
        getBinding().historyInclude.toggle.setOnCheckedChangeListener { _, isChecked ->
            onWeeklyOvertimeToggled(isChecked)
        }

        // The weekly, daily and daily double rates are Float and are shown with Float.toString, so
        // 1.5f appears as "1.5".
        val historyPayRate: Float = userSettings.weeklyPayRate
        getBinding().historyInclude.payRateEditText.setText(historyPayRate.toString())

        getBinding().secondInfoInclude.toggle.isChecked = userSettings.isDailyOvertime
        getBinding().secondInfoInclude.expandableContent.isExpanded = userSettings.isDailyOvertime
        getBinding().secondInfoInclude.toggle.setOnCheckedChangeListener { _, isChecked ->
            onDailyOvertimeToggled(isChecked)
        }
        val secondInfoPayRate: Float = userSettings.dailyPayRate
        getBinding().secondInfoInclude.payRateEditText.setText(secondInfoPayRate.toString())

        getBinding().firstInfoInclude.toggle.isChecked = userSettings.isDailyDoubleOvertime
        getBinding().firstInfoInclude.expandableContent.isExpanded =
            userSettings.isDailyDoubleOvertime
        getBinding().firstInfoInclude.toggle.setOnCheckedChangeListener { _, isChecked ->
            onDoubleOvertimeToggled(isChecked)
        }
        val firstInfoPayRate: Float = userSettings.dailyDoublePayRate
        getBinding().firstInfoInclude.payRateEditText.setText(firstInfoPayRate.toString())
        // A null seventh-day flag shows as off. This section's content is always collapsed on
        // bind, whatever the flag, and its toggle handler only updates the flag.
        val contactIsSeventhDayOvertime = (userSettings.isSeventhDayOvertime ?: false)
        getBinding().contactInclude.toggle.isChecked = contactIsSeventhDayOvertime
        getBinding().contactInclude.expandableContent.isExpanded = false
        getBinding().contactInclude.toggle.setOnCheckedChangeListener { _, isChecked ->
            onSeventhDayToggled(isChecked)
        }
        // Saturday, Sunday and night shift toggles show on only if the stored flag is true and the
        // advanced overtime feature is enabled; public holidays use isPublicHolidaysEnabled
        // instead. A true flag with the feature off is displayed as off but is left unchanged in
        // userSettings.
        val limitSaturday = userSettings.isSaturdays == true && viewModel.isAdvancedOvertimeEnabled()
        getBinding().addressInclude.toggle.isChecked = limitSaturday
        getBinding().addressInclude.expandableContent.isExpanded = limitSaturday
        getBinding().addressInclude.toggle.setOnCheckedChangeListener { _, isChecked ->
            onSaturdayToggled(isChecked)
        }
        val saturdayPayRate: Double? = userSettings.saturdaysPayRate
        getBinding().addressInclude.payRateEditText.setText(saturdayPayRate.toString())
        val limitSunday = userSettings.isSundays == true && viewModel.isAdvancedOvertimeEnabled()
        getBinding().notesInclude.toggle.isChecked = limitSunday
        getBinding().notesInclude.expandableContent.isExpanded = limitSunday
        getBinding().notesInclude.toggle.setOnCheckedChangeListener { _, isChecked ->
            onSundayToggled(isChecked)
        }
        val sundayPayRate: Double? = userSettings.sundaysPayRate
        getBinding().notesInclude.payRateEditText.setText(sundayPayRate.toString())
        val limitHoliday =
            userSettings.isPublicHolidays == true && viewModel.isPublicHolidaysEnabled()
        getBinding().publicHolidayInclude.toggle.isChecked = limitHoliday
        getBinding().publicHolidayInclude.expandableContent.isExpanded = limitHoliday
        // The country name is shown as stored; tapping it opens the holiday country screen.
        getBinding().publicHolidayInclude.countryText.text =
            userSettings.publicHolidayCountryName
        getBinding().publicHolidayInclude.toggle.setOnCheckedChangeListener { _, isChecked ->
            onPublicHolidayToggled(isChecked)
        }
        getBinding().publicHolidayInclude.countryText.setOnClickListener { v ->
            onHolidayCountryClick(v)
        }
        val holidayPayRate: Double? = userSettings.publicHolidaysPayRate
        getBinding().publicHolidayInclude.payRateEditText.setText(holidayPayRate.toString())
        val limitNightShift =
            userSettings.isNightShifts == true && viewModel.isAdvancedOvertimeEnabled()
        getBinding().statusInclude.toggle.isChecked = limitNightShift
        getBinding().statusInclude.expandableContent.isExpanded = limitNightShift
        getBinding().statusInclude.toggle.setOnCheckedChangeListener { _, isChecked ->
            onNightShiftToggled(isChecked)
        }
        val nightPayRate: Double? = userSettings.nightShiftPayRate
        getBinding().statusInclude.payRateEditText.setText(nightPayRate.toString())

        // An edit in any rate field only enables Save. The text is parsed and stored into
        // userSettings later, by validatePayRate during onSaveClick.
        getBinding().historyInclude.payRateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSaveButton()
            }
        })
        getBinding().secondInfoInclude.payRateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSaveButton()
            }
        })
        getBinding().firstInfoInclude.payRateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSaveButton()
            }
        })
        getBinding().addressInclude.payRateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSaveButton()
            }
        })
        getBinding().notesInclude.payRateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSaveButton()
            }
        })
        getBinding().publicHolidayInclude.payRateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSaveButton()
            }
        })
        getBinding().statusInclude.payRateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSaveButton()
            }
        })

        // The AM/PM picker is hidden in every time section; hours are chosen from TimeClockHelper
        // lists instead.
        val txtCalculateAfter = getBinding().historyInclude.txtCalculateAfter
        val hourPicker = getBinding().historyInclude.numberPickerView.hourPicker
        val minutesPicker = getBinding().historyInclude.numberPickerView.minutesPicker
        val amPmPicker = getBinding().historyInclude.numberPickerView.AMPM
        amPmPicker.hideView()
        hourPicker.minValue = 0
        // With minValue 0, a picker's value is an index into displayedValues, so the weekly hour
        // range covers every entry of getHoursOfWeek, and updateTimeText maps the index back
        // through the same list.
        hourPicker.maxValue = TimeClockHelper.getHoursOfWeek().size - 1
        hourPicker.displayedValues = TimeClockHelper.getHoursOfWeek().toTypedArray()
        minutesPicker.minValue = 0
        minutesPicker.maxValue = 59
        // Minutes use indices 0 to 59 over getMinuteStrings, which updateTimeText also indexes by
        // minutesPicker.value.
        minutesPicker.displayedValues = TimeClockHelper.getMinuteStrings()
        // Tapping the summary text opens or closes this section's picker and closes the others.
        txtCalculateAfter.setOnClickListener { v ->
            onWeeklyHeaderClick(v)
        }
        // Either picker changing rebuilds the summary from both pickers' current values, so the
        // old and new values passed to the listener are not used.
        hourPicker.setOnValueChangedListener { picker, _, _ ->
            onWeeklyHourPicked(txtCalculateAfter, picker)
        }
        minutesPicker.setOnValueChangedListener { picker, _, _ ->
            onWeeklyMinutePicked(txtCalculateAfter, picker)
        }

        // The daily and daily double sections take their hour list from getHoursOfDay; otherwise
        // they are wired like the weekly one.
        val txtCalculateAfterDaily = getBinding().secondInfoInclude.txtCalculateAfter
        val hourPickerDaily = getBinding().secondInfoInclude.numberPickerView.hourPicker
        val minutesPickerDaily = getBinding().secondInfoInclude.numberPickerView.minutesPicker
        val amPmPickerDaily = getBinding().secondInfoInclude.numberPickerView.AMPM
        amPmPickerDaily.hideView()
        hourPickerDaily.minValue = 0
        hourPickerDaily.maxValue = TimeClockHelper.getHoursOfDay().size - 1
        hourPickerDaily.displayedValues = TimeClockHelper.getHoursOfDay().toTypedArray()
        minutesPickerDaily.minValue = 0
        minutesPickerDaily.maxValue = 59
        minutesPickerDaily.displayedValues = TimeClockHelper.getMinuteStrings()
        txtCalculateAfterDaily.setOnClickListener { v ->
            onDailyHeaderClick(v)
        }
        hourPickerDaily.setOnValueChangedListener { picker, _, _ ->
            onDailyHourPicked(txtCalculateAfterDaily, picker)
        }
        minutesPickerDaily.setOnValueChangedListener { picker, _, _ ->
            onDailyMinutePicked(txtCalculateAfterDaily, picker)
        }

        val txtCalculateAfterDouble = getBinding().firstInfoInclude.txtCalculateAfter
        val hourPickerDouble = getBinding().firstInfoInclude.numberPickerView.hourPicker
        val minutesPickerDouble = getBinding().firstInfoInclude.numberPickerView.minutesPicker
        val amPmPickerDouble = getBinding().firstInfoInclude.numberPickerView.AMPM
        amPmPickerDouble.hideView()
        hourPickerDouble.minValue = 0
        hourPickerDouble.maxValue = TimeClockHelper.getHoursOfDay().size - 1
        hourPickerDouble.displayedValues = TimeClockHelper.getHoursOfDay().toTypedArray()
        minutesPickerDouble.minValue = 0
        minutesPickerDouble.maxValue = 59
        minutesPickerDouble.displayedValues = TimeClockHelper.getMinuteStrings()
        txtCalculateAfterDouble.setOnClickListener { v ->
            onDoubleHeaderClick(v)
        }
        hourPickerDouble.setOnValueChangedListener { picker, _, _ ->
            onDoubleHourPicked(txtCalculateAfterDouble, picker)
        }
        minutesPickerDouble.setOnValueChangedListener { picker, _, _ ->
            onDoubleMinutePicked(txtCalculateAfterDouble, picker)
        }

        // Night shifts have two time fields, from and till, but only one shared pair of pickers.
        val fromCalculateAfter = getBinding().statusInclude.txtFromHour
        val tillCalculateAfter = getBinding().statusInclude.txtToHour
        val hourPickerNight = getBinding().statusInclude.numberPickerView.hourPicker
        val minutesPickerNight = getBinding().statusInclude.numberPickerView.minutesPicker
        // Mutable box shared by the night click and pick handlers below: 1 means the picker is
        // editing the from time, 2 the till time, and null means it is closed. It starts null.
        val nightShiftPickerType = Ref.ObjectRef<Int?>()
        val amPmPickerNight = getBinding().statusInclude.numberPickerView.AMPM
        amPmPickerNight.hideView()
        hourPickerNight.minValue = 0
        hourPickerNight.maxValue = TimeClockHelper.getHoursOfDay().size - 1
        hourPickerNight.displayedValues = TimeClockHelper.getHoursOfDay().toTypedArray()
        minutesPickerNight.minValue = 0
        minutesPickerNight.maxValue = 59
        minutesPickerNight.displayedValues = TimeClockHelper.getMinuteStrings()

        // Shows the stored times in each summary and positions the pickers to match; each value
        // must be an "H:M" string that setPickerTime can split and parse.
        setPickerTime(
            getBinding().historyInclude.txtCalculateAfter,
            getBinding().historyInclude.numberPickerView.hourPicker,
            getBinding().historyInclude.numberPickerView.minutesPicker,
            userSettings.weeklyCalculateAfter
        )
        setPickerTime(
            getBinding().secondInfoInclude.txtCalculateAfter,
            getBinding().secondInfoInclude.numberPickerView.hourPicker,
            getBinding().secondInfoInclude.numberPickerView.minutesPicker,
            userSettings.dailyCalculateAfter
        )
        setPickerTime(
            getBinding().firstInfoInclude.txtCalculateAfter,
            getBinding().firstInfoInclude.numberPickerView.hourPicker,
            getBinding().firstInfoInclude.numberPickerView.minutesPicker,
            userSettings.dailyDoubleCalculateAfter
        )
        // Both night calls target the same pickers, so after binding they hold the till time;
        // onNightFromClick and onNightToClick reload the matching time before opening.
        setPickerTime(getBinding().statusInclude.txtFromHour,
            getBinding().statusInclude.numberPickerView.hourPicker,
            getBinding().statusInclude.numberPickerView.minutesPicker,
            userSettings.nightShiftCalculateFrom, isNightShift = true
        )
        setPickerTime(getBinding().statusInclude.txtToHour,
            getBinding().statusInclude.numberPickerView.hourPicker,
            getBinding().statusInclude.numberPickerView.minutesPicker,
            userSettings.nightShiftCalculateTill, isNightShift = true
        )
        fromCalculateAfter.setOnClickListener { v ->
            onNightFromClick(nightShiftPickerType, v)
        }
        tillCalculateAfter.setOnClickListener { v ->
            onNightToClick(nightShiftPickerType, v)
        }
        // Hour changes go through onNightFromPicked and minute changes through onNightToPicked,
        // but both dispatch on nightShiftPickerType, so its element, not the handler name, decides
        // whether the from or the till time changes.
        hourPickerNight.setOnValueChangedListener { picker, _, _ ->
            onNightFromPicked(
                nightShiftPickerType,
                fromCalculateAfter,
                tillCalculateAfter,
                picker
            )
        }
        minutesPickerNight.setOnValueChangedListener { picker, _, _ ->
            onNightToPicked(
                nightShiftPickerType,
                fromCalculateAfter,
                tillCalculateAfter,
                picker
            )
        }
    }

    /**
     * Returns a constant false. It and the other isXHidden methods below are used only as
     * setVisibleWhen predicates in onCreateView.
     */
    private fun isWeeklyTimeHidden() = false

    private fun isDividerHidden() = false

    private fun isWeeklyLabelHidden() = false

    private fun isWeeklyPickerHidden() = false

    private fun isDoubleLabelHidden() = false

    private fun isDoubleTimeHidden() = false

    private fun isDoubleDividerHidden() = false

    private fun isPickerHidden() = false

    /**
     * Expands or collapses the weekly content with the toggle, records the flag and enables Save;
     * the daily and daily double handlers below do the same for their sections.
     */
    private fun onWeeklyOvertimeToggled(isChecked: Boolean) {
        getBinding().historyInclude.expandableContent.isExpanded = isChecked
        userSettings.isWeeklyOvertime = isChecked
        updateSaveButton()
    }

    private fun onDailyOvertimeToggled(isChecked: Boolean) {
        getBinding().secondInfoInclude.expandableContent.isExpanded = isChecked
        userSettings.isDailyOvertime = isChecked
        updateSaveButton()
    }

    private fun onDoubleOvertimeToggled(isChecked: Boolean) {
        getBinding().firstInfoInclude.expandableContent.isExpanded = isChecked
        userSettings.isDailyDoubleOvertime = isChecked
        updateSaveButton()
    }

    /**
     * The seventh-day section has no expand step; only the flag changes.
     */
    private fun onSeventhDayToggled(isChecked: Boolean) {
        userSettings.isSeventhDayOvertime = isChecked
        updateSaveButton()
    }

    /**
     * Without the advanced overtime feature the toggle is turned back off and a paywall sheet is
     * shown, and the return leaves userSettings and Save untouched. Sunday and night shift repeat
     * this, and public holidays check isPublicHolidaysEnabled with its own paywall text.
     */
    private fun onSaturdayToggled(isChecked: Boolean) {
        if (viewModel.isAdvancedOvertimeEnabled().not()) {
            getBinding().addressInclude.toggle.isChecked = false
            showPaywallSheet(parentFragmentManager, viewModel.getAdvancedOvertimeText())
            return
        }

        getBinding().addressInclude.expandableContent.isExpanded = isChecked
        userSettings.isSaturdays = isChecked
        updateSaveButton()
    }

    private fun onSundayToggled(isChecked: Boolean) {
        if (viewModel.isAdvancedOvertimeEnabled().not()) {
            getBinding().notesInclude.toggle.isChecked = false
            showPaywallSheet(parentFragmentManager, viewModel.getAdvancedOvertimeText())
            return
        }

        getBinding().notesInclude.expandableContent.isExpanded = isChecked
        userSettings.isSundays = isChecked
        updateSaveButton()
    }

    private fun onPublicHolidayToggled(isChecked: Boolean) {
        if (viewModel.isPublicHolidaysEnabled().not()) {
            getBinding().publicHolidayInclude.toggle.isChecked = false
            showPaywallSheet(parentFragmentManager, viewModel.getPublicHolidayText())
            return
        }

        getBinding().publicHolidayInclude.expandableContent.isExpanded = isChecked
        userSettings.isPublicHolidays = isChecked
        updateSaveButton()
    }

    private fun onNightShiftToggled(isChecked: Boolean) {
        if (viewModel.isAdvancedOvertimeEnabled().not()) {
            getBinding().statusInclude.toggle.isChecked = false
            showPaywallSheet(parentFragmentManager, viewModel.getAdvancedOvertimeText())
            return
        }

        getBinding().statusInclude.expandableContent.isExpanded = isChecked
        userSettings.isNightShifts = isChecked
        updateSaveButton()
    }

    /**
     * Flips the weekly picker and closes the daily, daily double and night pickers, so at most one
     * picker is open after any header tap; the daily and daily double handlers mirror it.
     */
    private fun onWeeklyHeaderClick(v: View) {
        getBinding().historyInclude.expandablePicker.isExpanded =
            !getBinding().historyInclude.expandablePicker.isExpanded
        getBinding().secondInfoInclude.expandablePicker.isExpanded = false
        getBinding().firstInfoInclude.expandablePicker.isExpanded = false
        getBinding().statusInclude.expandablePicker.isExpanded = false
    }

    private fun onDailyHeaderClick(v: View) {
        getBinding().secondInfoInclude.expandablePicker.isExpanded =
            !getBinding().secondInfoInclude.expandablePicker.isExpanded
        getBinding().historyInclude.expandablePicker.isExpanded = false
        getBinding().firstInfoInclude.expandablePicker.isExpanded = false
        getBinding().statusInclude.expandablePicker.isExpanded = false
    }

    private fun onDoubleHeaderClick(v: View) {
        getBinding().firstInfoInclude.expandablePicker.isExpanded =
            !getBinding().firstInfoInclude.expandablePicker.isExpanded
        getBinding().historyInclude.expandablePicker.isExpanded = false
        getBinding().secondInfoInclude.expandablePicker.isExpanded = false
        getBinding().statusInclude.expandablePicker.isExpanded = false
    }

    /**
     * Opens the shared night picker on the from time, or closes it when it is already open on the
     * from time.
     */
    private fun onNightFromClick(
        nightShiftPickerType: Ref.ObjectRef<Int?>,
        v: View
    ) {
        // Example: with the picker open and element 1 the result is false, so it closes; with the
        // picker open and element 2 the result is true, so it stays open but switches to the from
        // time.
        val newExpandableStatus =
            nightShiftPickerType.element != 1 || getBinding().statusInclude.expandablePicker.isExpanded.not()
        // Reloads the pickers from userSettings.nightShiftCalculateFrom, which updateTimeText
        // keeps current, so the shared pickers show this field's value rather than the till time.
        getBinding().statusInclude.numberPickerView.hourPicker.let { picker ->
            val minutesPicker = getBinding().statusInclude.numberPickerView.minutesPicker
            setPickerTime(
                getBinding().statusInclude.txtFromHour,
                picker,
                minutesPicker,
                userSettings.nightShiftCalculateFrom,
                isNightShift = true
            )
        }
        getBinding().statusInclude.expandablePicker.isExpanded = newExpandableStatus
        getBinding().historyInclude.expandablePicker.isExpanded = false
        getBinding().secondInfoInclude.expandablePicker.isExpanded = false
        getBinding().firstInfoInclude.expandablePicker.isExpanded = false
        // Records which field the picker now edits, or null once it is closed, so later picker
        // changes are ignored until a night field is tapped again.
        nightShiftPickerType.element = if (newExpandableStatus) 1 else null
    }

    /**
     * Same as onNightFromClick, but with element 2, the till text and nightShiftCalculateTill.
     */
    private fun onNightToClick(
        nightShiftPickerType: Ref.ObjectRef<Int?>,
        v: View
    ) {
        val newExpandableStatus =
            nightShiftPickerType.element != 2 || getBinding().statusInclude.expandablePicker.isExpanded.not()
        getBinding().statusInclude.numberPickerView.hourPicker.let { picker ->
            val minutesPicker = getBinding().statusInclude.numberPickerView.minutesPicker
            setPickerTime(
                getBinding().statusInclude.txtToHour,
                picker,
                minutesPicker,
                userSettings.nightShiftCalculateTill,
                isNightShift = true
            )
        }
        getBinding().statusInclude.expandablePicker.isExpanded = newExpandableStatus
        getBinding().historyInclude.expandablePicker.isExpanded = false
        getBinding().secondInfoInclude.expandablePicker.isExpanded = false
        getBinding().firstInfoInclude.expandablePicker.isExpanded = false
        nightShiftPickerType.element = if (newExpandableStatus) 2 else null
    }

    /**
     * The changed picker is not used. The section's binding is passed so updateTimeText reads both
     * its hour and its minute picker. The minute handler and the daily and daily double handlers
     * differ only in the section and the TimePickerType.
     */
    private fun onWeeklyHourPicked(
        weeklyOvertimeEditText: TextView,
        it: NumberPicker
    ) {
        val numberPickerView = getBinding().historyInclude.numberPickerView
        numberPickerView.let {
            updateTimeText(it, weeklyOvertimeEditText, TimePickerType.WEEKLY)
        }
    }

    private fun onWeeklyMinutePicked(
        weeklyOvertimeEditText: TextView,
        it: NumberPicker
    ) {
        val numberPickerView = getBinding().historyInclude.numberPickerView
        numberPickerView.let {
            updateTimeText(it, weeklyOvertimeEditText, TimePickerType.WEEKLY)
        }
    }

    private fun onDailyHourPicked(
        dailyOvertimeEditText: TextView,
        it: NumberPicker
    ) {
        val numberPickerView = getBinding().secondInfoInclude.numberPickerView
        numberPickerView.let {
            updateTimeText(it, dailyOvertimeEditText, TimePickerType.DAILY)
        }
    }

    private fun onDailyMinutePicked(
        dailyOvertimeEditText: TextView,
        it: NumberPicker
    ) {
        val numberPickerView = getBinding().secondInfoInclude.numberPickerView
        numberPickerView.let {
            updateTimeText(it, dailyOvertimeEditText, TimePickerType.DAILY)
        }
    }

    private fun onDoubleHourPicked(
        dailyDoubleOvertimeEditText: TextView,
        it: NumberPicker
    ) {
        val numberPickerView = getBinding().firstInfoInclude.numberPickerView
        numberPickerView.let {
            updateTimeText(it, dailyDoubleOvertimeEditText, TimePickerType.DAILY_DOUBLE)
        }
    }

    private fun onDoubleMinutePicked(
        dailyDoubleOvertimeEditText: TextView,
        it: NumberPicker
    ) {
        val numberPickerView = getBinding().firstInfoInclude.numberPickerView
        numberPickerView.let {
            updateTimeText(it, dailyDoubleOvertimeEditText, TimePickerType.DAILY_DOUBLE)
        }
    }

    /**
     * Routes a shared night picker change to whichever field nightShiftPickerType names; when it
     * is null, nothing is updated. onNightToPicked has the same body.
     */
    private fun onNightFromPicked(
        nightShiftPickerType: Ref.ObjectRef<Int?>,
        fromCalculateAfter: TextView,
        tillCalculateAfter: TextView,
        it: NumberPicker
    ) {
        if (nightShiftPickerType.element == 1) {
            val numberPickerView = getBinding().statusInclude.numberPickerView
            numberPickerView.let {
                updateTimeText(it, fromCalculateAfter, TimePickerType.NIGHT_FROM)
            }
        } else if (nightShiftPickerType.element == 2) {
            val numberPickerView = getBinding().statusInclude.numberPickerView
            numberPickerView.let {
                updateTimeText(it, tillCalculateAfter, TimePickerType.NIGHT_TO)
            }
        }
    }

    private fun onNightToPicked(
        nightShiftPickerType: Ref.ObjectRef<Int?>,
        fromCalculateAfter: TextView,
        tillCalculateAfter: TextView,
        it: NumberPicker
    ) {
        if (nightShiftPickerType.element == 1) {
            val numberPickerView = getBinding().statusInclude.numberPickerView
            numberPickerView.let {
                updateTimeText(it, fromCalculateAfter, TimePickerType.NIGHT_FROM)
            }
        } else if (nightShiftPickerType.element == 2) {
            val numberPickerView = getBinding().statusInclude.numberPickerView
            numberPickerView.let {
                updateTimeText(it, tillCalculateAfter, TimePickerType.NIGHT_TO)
            }
        }
    }

    /**
     * A null argument object makes the tap do nothing. Otherwise the progress bar stays visible
     * until getSettingsResult delivers and onSettingsLoaded hides it.
     */
    private fun onResetClick(userSettingsResponse: UserSettingsResponse?, it: View) {
        if (userSettingsResponse != null) {
            getBinding().progressBar.showView()
            viewModel.resetUserSettings(userSettingsResponse)
        }
    }

    /**
     * The reset result becomes the new working copy before bindSettings reads it, so every later
     * edit and the next save act on the returned object.
     */
    private fun onSettingsLoaded(it: UserSettingsResponse) {
        userSettings = it

        bindSettings()
        getBinding().progressBar.hideView()
    }

    /**
     * The progress bar is hidden for any message. Success hides the keyboard and leaves the
     * screen; Error enables Save again so the user can retry and posts a snackbar through the app
     * event bus. Any other message only hides the progress bar.
     */
    private fun onSaveResult(it: UiMessage) {
        getBinding().progressBar.hideView()
        if (it is UiMessage.Success) {
            KeyboardUtils.hideKeyboard(requireContext(), getBinding().contentView.windowToken)
            activity?.onBackPressed()
        } else if (it is UiMessage.Error) {
            saveButton?.isEnabled = true
            App.getInstance().getEventBus().post(
                SnackbarEvent(
                    false,
                    LocalizedLabels.translate("an_unexpected_error_occurred"),
                    LocalizedLabels.translate("please_try_again")
                )
            )
        }
    }

    /**
     * Saves only when every enabled rate field parses. The checks run in the order weekly, daily,
     * daily double, Saturdays, Sundays, public holidays, night shifts and stop at the first
     * failure, so focus and the error background land on the earliest bad field.
     */
    private fun onSaveClick(it: View) {
        // Debounce clicks within one second
        if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
            if (validatePayRate(getBinding().historyInclude.payRateEditText, PayRate.WEEKLY)) {
                if (validatePayRate(getBinding().secondInfoInclude.payRateEditText, PayRate.DAILY)) {
                    if (validatePayRate(
                            getBinding().firstInfoInclude.payRateEditText,
                            PayRate.DAILY_DOUBLE
                        )
                    ) {
                        if (validatePayRate(
                                getBinding().addressInclude.payRateEditText,
                                PayRate.SATURDAYS
                            )
                        ) {
                            if (validatePayRate(
                                    getBinding().notesInclude.payRateEditText,
                                    PayRate.SUNDAYS
                                )
                            ) {
                                if (validatePayRate(
                                        getBinding().publicHolidayInclude.payRateEditText,
                                        PayRate.PUBLIC_HOLIDAYS
                                    )
                                ) {
                                    if (validatePayRate(
                                            getBinding().statusInclude.payRateEditText,
                                            PayRate.NIGHT_SHIFTS
                                        )
                                    ) {
                                        // Save is disabled before the request so further taps do
                                        // not reach this handler; onSaveResult enables it again
                                        // only on an error.
                                        saveButton?.isEnabled = false
                                        saveButton?.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                ColorRes.text_disabled
                                            )
                                        )
                                        getBinding().progressBar.showView()
                                        viewModel.saveUserSettings(userSettings)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The stamp is taken on every tap, including taps skipped by the one-second check or
        // stopped by validation.
        lastClickTime = SystemClock.elapsedRealtime()
    }

    private fun onBackClick(it: View) {
        activity?.onBackPressed()
    }

    /**
     * A disabled section is skipped and its text is not parsed. For the nullable flags,
     * isSaturdays, isSundays, isPublicHolidays and isNightShifts, a null value counts as disabled.
     */
    private fun validatePayRate(editText: AppCompatEditText, type: Int): Boolean {
        if (type == PayRate.WEEKLY && userSettings.isWeeklyOvertime.not()) return true
        if (type == PayRate.DAILY && userSettings.isDailyOvertime.not()) return true
        if (type == PayRate.DAILY_DOUBLE && userSettings.isDailyDoubleOvertime.not()) return true
        if (type == PayRate.SATURDAYS && userSettings.isSaturdays != true) return true
        if (type == PayRate.SUNDAYS && userSettings.isSundays != true) return true
        if (type == PayRate.PUBLIC_HOLIDAYS && userSettings.isPublicHolidays != true) return true
        if (type == PayRate.NIGHT_SHIFTS && userSettings.isNightShifts != true) return true

        return try {
            if (editText.text!!.isNotEmpty()) {
                editText.setBackgroundResource(DrawableRes.bg_edit_text)
                // The value is written into userSettings right away, so fields that pass before a
                // later field fails keep their parsed rates in the working copy.
                when (type) {
                    PayRate.WEEKLY -> {
                        userSettings.weeklyPayRate = editText.text!!.toString().toDouble().toFloat()
                    }
                    PayRate.DAILY -> userSettings.dailyPayRate =
                        editText.text!!.toString().toDouble().toFloat()
                    PayRate.DAILY_DOUBLE -> {
                        userSettings.dailyDoublePayRate =
                            editText.text!!.toString().toDouble().toFloat()
                    }
                    PayRate.SATURDAYS -> userSettings.saturdaysPayRate =
                        editText.text!!.toString().toDouble()
                    PayRate.SUNDAYS -> userSettings.sundaysPayRate =
                        editText.text!!.toString().toDouble()
                    PayRate.PUBLIC_HOLIDAYS -> userSettings.publicHolidaysPayRate =
                        editText.text!!.toString().toDouble()
                    PayRate.NIGHT_SHIFTS -> userSettings.nightShiftPayRate =
                        editText.text!!.toString().toDouble()
                }
                true
            } else {
                editText.setBackgroundResource(DrawableRes.bg_edit_text_error)
                editText.requestFocus()
                false
            }
        } catch (e: Exception) {
            // Any exception from reading or parsing the text, such as NumberFormatException, is
            // handled like empty input.
            editText.setBackgroundResource(DrawableRes.bg_edit_text_error)
            editText.requestFocus()
            false
        }
    }

    /**
     * Shown in the child fragment manager under the tag "PlanExpiredDialog".
     */
    private fun showPlanExpiredDialog() {
        PlanExpiredDialog.newInstance().show(
            childFragmentManager,
            "PlanExpiredDialog"
        )
    }

    /**
     * Only data equal to true triggers a refresh. It fetches pay rates for userSettings.userId,
     * which must be non-null, and copies just the public holiday country name and id from the
     * result into userSettings and the country text.
     */
    override fun onDataBack(data: Any?) {
        if (data == true) {
            viewModel.getJobPayRatesLiveData(userSettings.userId!!).observe(viewLifecycleOwner) {
                userSettings.publicHolidayCountryName =
                    it.first.userSettings?.publicHolidayCountryName
                userSettings.publicHolidayCountryId = it.first.userSettings?.publicHolidayCountryId
                getBinding().publicHolidayInclude.countryText.text =
                    it.first.userSettings?.publicHolidayCountryName
            }
        }
    }

    /**
     * Opens PublicHolidaysFragment in the ResourceIds.fr_holidays container of the child fragment
     * manager, passing uid and the current working copy, so uid must already be set from the
     * arguments.
     */
    private fun onHolidayCountryClick(v: View) {
        val holidaysFragment =
            PublicHolidaysFragment.newInstance(
                PublicHolidaysFragmentArgs(
                    uid,
                    userSettings
                )
            )
        replaceFragment(
            childFragmentManager,
            ResourceIds.fr_holidays,
            holidaysFragment,
            "PublicHolidaysFragment",
            true
        )
    }

    /**
     * Called after every edit. The colour changes only on the switch from disabled to enabled, and
     * saveButton must already have been set by onCreateView.
     */
    private fun updateSaveButton() {
        if (!saveButton!!.isEnabled) {
            saveButton!!.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    ColorRes.text_enabled
                )
            )
        }
        saveButton!!.isEnabled = true
    }

    /**
     * Turns the current picker positions into a stored value with a two-digit hour for the field
     * that pickerType picks, and into a display string for targetTextView, then enables Save.
     */
    private fun updateTimeText(
        timePickerBinding: TimePickerBinding,
        targetTextView: TextView,
        pickerType: Int
    ) {
        val hourPicker = timePickerBinding.hourPicker
        val minutesPicker = timePickerBinding.minutesPicker

        var hoursSelected = "0"
        // The minute text is taken from the same getMinuteStrings array the picker displays, at
        // the picker's index; its entries must be numeric, since toInt is called on them below.
        val minutes = TimeClockHelper.getMinuteStrings()[minutesPicker.value]!!

        var headerText = ""
        var text = ""
        var hoursOfTheCurrentDay: List<String>

        // Each branch looks up the hour text at hourPicker.value in the list that section's picker
        // was built from: getHoursOfWeek for weekly, getHoursOfDay for the rest. A pickerType
        // outside these five leaves the settings untouched and hoursSelected at "0".
        when (pickerType) {
            TimePickerType.WEEKLY -> {
                hoursOfTheCurrentDay = TimeClockHelper.getHoursOfWeek()
                hoursSelected = hoursOfTheCurrentDay[hourPicker.value]

                // Hours up to 9 gain a leading zero: hour "8" with minute "30" stores "08:30", and
                // hour "12" stores "12:30".
                if (hoursSelected.toInt() > 9) {
                    text = "$hoursSelected:$minutes"
                } else {
                    text = "0$hoursSelected:$minutes"
                }
                userSettings.weeklyCalculateAfter = text
            }
            TimePickerType.DAILY -> {
                hoursSelected = TimeClockHelper.getHoursOfDay()[hourPicker.value]
                if (hoursSelected.toInt() > 9) {
                    text = "$hoursSelected:$minutes"
                } else {
                    text = "0$hoursSelected:$minutes"
                }
                userSettings.dailyCalculateAfter = text
            }
            TimePickerType.DAILY_DOUBLE -> {
                hoursOfTheCurrentDay = TimeClockHelper.getHoursOfDay()
                hoursSelected = hoursOfTheCurrentDay[hourPicker.value]

                if (hoursSelected.toInt() > 9) {
                    text = "$hoursSelected:$minutes"
                } else {
                    text = "0$hoursSelected:$minutes"
                }
                userSettings.dailyDoubleCalculateAfter = text
            }
            TimePickerType.NIGHT_FROM -> {
                hoursOfTheCurrentDay = TimeClockHelper.getHoursOfDay()
                hoursSelected = hoursOfTheCurrentDay[hourPicker.value]

                if (hoursSelected.toInt() > 9) {
                    text = "$hoursSelected:$minutes"
                } else {
                    text = "0$hoursSelected:$minutes"
                }
                userSettings.nightShiftCalculateFrom = text
            }
            TimePickerType.NIGHT_TO -> {
                hoursOfTheCurrentDay = TimeClockHelper.getHoursOfDay()
                hoursSelected = hoursOfTheCurrentDay[hourPicker.value]

                if (hoursSelected.toInt() > 9) {
                    text = "$hoursSelected:$minutes"
                } else {
                    text = "0$hoursSelected:$minutes"
                }
                userSettings.nightShiftCalculateTill = text
            }
        }
        // Night times show the hour and minute text unpadded, for example "8:30". Other sections
        // show a length: "8h:30m", "45 min" when the hour is 0 (so "0 min" for hour 0 and minute
        // 0), or "8h" when the minute is 0.
        if (pickerType == TimePickerType.NIGHT_FROM || pickerType == TimePickerType.NIGHT_TO) {
            headerText = "$hoursSelected:$minutes"
        } else {
            if (hoursSelected.toInt() > 0 && minutes.toInt() > 0) {
                headerText = "${hoursSelected}h:${minutes}m"
            } else if (hoursSelected.toInt() == 0) {
                headerText = "${minutes.toInt()} min"
            } else if (hoursSelected.toInt() > 0 && minutes.toInt() == 0) {
                headerText = "${hoursSelected}h"
            } else {
                headerText = "0h"
            }
        }
        // The shown text is built apart from the stored value, so only userSettings carries the
        // zero-padded hour.
        targetTextView.text = headerText
        updateSaveButton()
    }

    /**
     * Parses an "H:M" string into numbers, writes a summary into textView and positions both
     * pickers. time must be non-null and hold a colon with integers on both sides, or the split,
     * the index or toInt throws.
     */
    private fun setPickerTime(
        textView: TextView?,
        hourPicker: NumberPicker,
        minutesPicker: NumberPicker,
        time: String?,
        isNightShift: Boolean = false
    ) {
        val hour = time!!.split(Regex(":"))[0].toInt()
        val min = time.split(Regex(":"))[1].toInt()
        var headerText = ""
        // Examples: "7:05" shows "7:05" for night shifts and "7h:05m" otherwise; "0:30" shows
        // "30m"; "2:00" shows "2h"; "0:00" shows "0h".
        headerText = if (isNightShift) {
            if (min > 9) {
                "$hour:$min"
            } else {
                "$hour:0$min"
            }
        } else {
            if (hour > 0 && min > 0) {
                if (min > 9) {
                    "${hour}h:${min}m"
                } else {
                    "${hour}h:0$min${'m'}"
                }
            } else if (hour == 0 && min > 0) {
                "${min}m"
            } else if (hour > 0 && min == 0) {
                "${hour}h"
            } else {
                "0h"
            }
        }
        // NumberPicker clamps value to its min and max. bindSettings calls this after the ranges
        // are set, so values within those ranges load as stored.
        hourPicker.value = hour
        // The minute number becomes the minute picker's index in the 0 to 59 range set in
        // bindSettings.
        minutesPicker.value = min

        // A null textView only skips the summary; the pickers are still moved.
        textView?.text = headerText
    }

    companion object {
        /**
         * Stores the arguments under the same "userSettings" and "uid" keys that onCreateView
         * reads; a null userSettings gives a screen with no settings bound.
         */
        fun newInstance(uid: String, userSettings: UserSettingsResponse?): OvertimeSettingsFragment {
            val fragment = OvertimeSettingsFragment()
            fragment.arguments = bundleOf("userSettings" to userSettings, "uid" to uid)
            return fragment
        }
    }
}

// Pay rate types checked before saving
object PayRate {
    /**
     * Only identity matters: validatePayRate compares its type argument against these values to
     * choose the enabling flag and the field to write.
     */
    const val WEEKLY = 0
    const val DAILY = 1
    const val DAILY_DOUBLE = 2
    const val SATURDAYS = 3
    const val SUNDAYS = 4
    const val PUBLIC_HOLIDAYS = 5
    const val NIGHT_SHIFTS = 6
}

// To filter between different type of pickers
object TimePickerType {
    /**
     * updateTimeText switches on these values to choose the hour list and the settings field, so
     * they only need to differ from one another.
     */
    const val WEEKLY = 0
    const val DAILY = 1
    const val DAILY_DOUBLE = 2
    const val NIGHT_FROM = 7
    const val NIGHT_TO = 8
}
