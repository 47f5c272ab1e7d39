/*
 * Edits a company's workweek and overtime rules: the start day, weekly, daily and daily-double
 * thresholds, seventh day, Saturdays, Sundays, public holidays and night shifts, most of them with
 * a pay rate. onCreateView sets the labels and subscribes to the view model. The first
 * CompanySettingsTable that arrives is kept in companySettings and bound into the form by
 * bindCompanySettings. After that, every switch, text field, wheel and start-day choice writes
 * straight into that one object and enables the save button. Save validates each switched-on pay
 * rate, copies the numbers in and hands the whole object to the view model, whose save state then
 * closes the screen or reports an error. Sections gated by a view-model feature check snap their
 * switch back off and open a paywall sheet instead.
 */
package overtime.settings2

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.common.resource.UiMessage
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import plan.PlanExpiredDialog
import app.dialog.WeekdayPickerDialog
import events.SnackbarEvent
import app.extensions.hideView
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen
import app.extensions.showPaywallSheet
import app.extensions.showView
import tech.branozo.atto.R.color as ColorRes
import app.res.DrawableRes
import tech.branozo.atto.R.id as IdRes
import app.res.LayoutRes
import app.res.ResourceIds2
import app.response.BaseView
import app.settings.SettingsViewModel
import app.ui.base.BaseFragment
import app.ui.binding.JobDetailsBinding
import app.ui.binding.TimePickerBinding
import utils.KeyboardUtils
import com.shawnlin.numberpicker.NumberPicker
import javax.inject.Inject
import overtime.settings.PayRate
import overtime.settings.TimePickerType
import kotlin.jvm.internal.Ref
import publicholidays.PublicHolidaysFragment
import publicholidays.PublicHolidaysFragmentArgs
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.init.Weekday

/**
 * Implements BaseView so that a result can be handed back through onDataBack. Every view is
 * reached through binding, so each binding!! in the handlers assumes the view exists and throws
 * otherwise.
 */
class OvertimeSettingsFragment : BaseFragment(), BaseView {

    /**
     * Must be set before viewModel is first read, because createViewModel reads it inside the lazy
     * initializer.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access, which happens in onCreateView when the two observers are
     * registered. ViewModelProvider(this, ...) scopes it to this fragment.
     */
    private val viewModel: SettingsViewModel by lazy { createViewModel() }
    /**
     * Set in onCreateView and cleared in onDestroy; requireBinding and the binding!! reads throw
     * outside that span.
     */
    private var binding: JobDetailsBinding? = null
    /**
     * Captured in onAttach, which runs before onCreateView, so the dp conversion and hideKeyboard
     * can use it.
     */
    private var fragmentContext: Context? = null
    /**
     * Alias of the toolbar save view. It starts disabled, is enabled by any edit, and is disabled
     * again while a save request is in flight.
     */
    private var saveButton: TextView? = null
    /**
     * Working copy that every edit writes into and that save sends whole. It is assigned once, by
     * the first delivery of companySettingsLive, and its isInitialized check is what tells later
     * deliveries apart.
     */
    private lateinit var companySettings: CompanySettingsTable
    /**
     * elapsedRealtime of the previous save tap, used to drop taps that come within one second of
     * it. It starts at 0, so any tap more than a second after boot passes.
     */
    private var lastClickTime: Long = 0

    private fun createViewModel(): SettingsViewModel {
        return ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)
    }

    /**
     * Throws a NullPointerException when called before onCreateView or after onDestroy.
     */
    fun requireBinding(): JobDetailsBinding = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentContext = context
    }

    /**
     * Only labels, visibility, the save button and the observers are set up here; the form values
     * are filled later, when the settings arrive, so the view is returned empty of data.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = JobDetailsBinding.inflate(inflater, container, false)
        //------- WORKWEEK -----------------------------------------------------------
        binding!!.labelSeven.text = LocalizedLabels.translate("workweek")
        binding!!.labelSix.text = LocalizedLabels.translate("workweek_start_day")
        //------- OVERTIME -----------------------------------------------------------
        binding!!.labelTwo.text = LocalizedLabels.translate("overtime")
        binding!!.toolbar.txtTitle.text = LocalizedLabels.translate("workweek_overtime")
        // Puts equal 85 dp padding on the left and right of the title, converted to pixels with
        // the context stored in onAttach.
        binding!!.toolbar.txtTitle.setPadding(KeyboardUtils.dpToPx(85f, fragmentContext!!), 0, KeyboardUtils.dpToPx(85f, fragmentContext!!), 0)

        // The trial banner is only ever made visible here and is never hidden in this code, so the
        // layout's default decides what is shown when premium is enabled.
        if (!FeatureFlags.isPremiumEnabled()) {
            binding!!.toolbar.trialBanner.setVisibility(View.VISIBLE)
        }
        //------- TRIAL -----------------------------------------------------------
        binding!!.toolbar.txtTrialExpired.text = LocalizedLabels.translate("trial_expired")
        binding!!.toolbar.btnUpgrade.text = LocalizedLabels.translate("upgrade_btn")
        // The upgrade button and the whole trial layout both end in showPlanExpiredDialog.
        binding!!.toolbar.btnUpgrade.setOnClickListener(this::onUpgradeClicked)
        binding!!.toolbar.trialLayout.setOnClickListener(this::onTrialUpgradeClicked)
        binding!!.toolbar.btnBack.setOnClickListener(this::onBackClicked)
        //------- WEEKLY / DAILY -----------------------------------------------------------
        binding!!.weeklyOvertime.txtTitle.text = LocalizedLabels.translate("weekly_overtime")
        // The three overtime sections share one section layout, so each gets its own title and the
        // same two field labels.
        binding!!.dailyOvertime.txtTitle.text = LocalizedLabels.translate("daily_overtime")
        binding!!.dailyDoubleOvertime.txtTitle.text = LocalizedLabels.translate("daily_double_overtime")
        binding!!.weeklyOvertime.txtCalculateAfterLabel.text = LocalizedLabels.translate("calculate_after")
        binding!!.dailyOvertime.txtCalculateAfterLabel.text = LocalizedLabels.translate("calculate_after")
        binding!!.dailyDoubleOvertime.txtCalculateAfterLabel.text = LocalizedLabels.translate("calculate_after")
        binding!!.weeklyOvertime.txtPayRateLabel.text = LocalizedLabels.translate("overtime_pay_rate")
        binding!!.dailyOvertime.txtPayRateLabel.text = LocalizedLabels.translate("overtime_pay_rate")
        binding!!.dailyDoubleOvertime.txtPayRateLabel.text = LocalizedLabels.translate("overtime_pay_rate")
        //------- SEVENTH DAY -----------------------------------------------------------
        binding!!.seventhDayOvertime.txtTitle.text = LocalizedLabels.translateId(ResourceIds2.seventhDayOvertime)
        //------- 周六-----------------------------------------------------------
        binding!!.saturdays.txtTitle.text = LocalizedLabels.translateId(ResourceIds2.saturdays)
        binding!!.saturdays.txtPayRateLabel.text = LocalizedLabels.translateId(ResourceIds2.payRate)

        // Saturdays and Sundays reuse the overtime section layout without a threshold. Each
        // condition lambda returns a constant false, so the divider, the calculate-after label,
        // its value and the wheel area stay hidden, and only the switch and the pay rate remain.
        setVisibleWhen(binding!!.saturdays.divider) { false }
        setVisibleWhen(binding!!.saturdays.txtCalculateAfterLabel) { false }
        setVisibleWhen(binding!!.saturdays.txtCalculateAfter) { false }
        setVisibleWhen(binding!!.saturdays.expandablePicker) { false }
        //------- 周日-----------------------------------------------------------
        binding!!.sundays.txtTitle.text = LocalizedLabels.translateId(ResourceIds2.sundays)
        LocalizedLabels.translateId(ResourceIds2.sundaysDescription)
        binding!!.sundays.txtPayRateLabel.text = LocalizedLabels.translateId(ResourceIds2.payRate)

        // Same trimming as for Saturdays.
        setVisibleWhen(binding!!.sundays.divider) { false }
        setVisibleWhen(binding!!.sundays.txtCalculateAfterLabel) { false }
        setVisibleWhen(binding!!.sundays.txtCalculateAfter) { false }
        setVisibleWhen(binding!!.sundays.expandablePicker) { false }

        //------- 保存-----------------------------------------------------------
        saveButton = binding!!.toolbar.btnSave
        saveButton?.visibility = View.VISIBLE
        saveButton?.text = LocalizedLabels.translate("save")
        saveButton?.isEnabled = false
        saveButton?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.textDisabled))
        saveButton?.setOnClickListener(this::onSaveClicked)

        // Registered after all views exist, so the first settings delivery can bind straight into
        // them. Both observers follow viewLifecycleOwner and stop with the view.
        viewModel.companySettingsLive.observe(viewLifecycleOwner, this::onCompanySettingsLoaded)
        // Receives the outcome of the saveCompanySettingsQuietly call made in onSaveClicked.
        viewModel.saveStateLive.observe(viewLifecycleOwner, this::onViewStateChanged)
        return binding!!.root
    }

    /**
     * On the first delivery the table is stored and the whole form is bound. Any later delivery
     * only copies the public-holiday country name and id into the working copy, so switches and
     * rates already changed on this screen are not overwritten by stored values.
     */
    private fun onCompanySettingsLoaded(table: CompanySettingsTable) {
        if (::companySettings.isInitialized) {
            applyPublicHolidayCountry(table)
            return
        }
        companySettings = table
        bindCompanySettings()
    }

    // 绑定公司设置
    private fun bindCompanySettings() {
        // If no weekday id matches the stored startDay, the same fallback as below is used.
        val startDay = TimeClockHelper.getWeekdays()
            .firstOrNull { it.id == companySettings.startDay } ?: TimeClockHelper.getWeekdays()[1]
        // The stored startDay id is matched against the weekday list; when nothing matches, entry
        // 1 of that list is shown.
        binding!!.txtStartDay.text = startDay.name.capitalize()
        // The bottom sheet is built once per binding and reused for every tap. Its callback writes
        // the chosen day into companySettings through onStartDaySelected.
        val startDayLayout = layoutInflater.inflate(LayoutRes.daysBottomSheet, null)
        val daysBottomSheetDialog = WeekdayPickerDialog(requireContext()) { day: Weekday -> this.onStartDaySelected(day) }
        daysBottomSheetDialog.setContentView(startDayLayout)
        // Computed with the same fallback as above and captured by the click listener, so the
        // sheet always opens on the day stored when the form was bound, not on the day picked most
        // recently.
        val defaultStartDay = TimeClockHelper.getWeekdays()
            .firstOrNull { it.id == companySettings.startDay } ?: TimeClockHelper.getWeekdays()[1]
        // Each switch and its expanded state mirror the stored flag before the change listener is
        // attached, so loading the stored values neither runs the toggle handlers nor enables
        // save.
        binding!!.startDayButton.setOnClickListener { v: View? -> onStartDayButtonClicked(daysBottomSheetDialog, defaultStartDay, v) }
        // 周超时编辑
        binding!!.weeklyOvertime.overtimeSwitch.isChecked = companySettings.isWeeklyOvertime
        binding!!.weeklyOvertime.expandableLayout.isExpanded = companySettings.isWeeklyOvertime
        binding!!.weeklyOvertime.overtimeSwitch.setOnCheckedChangeListener(this::onWeeklyOvertimeToggled)
        // The rate is shown with toString of the stored number, for example 1.5 shows as 1.5; it
        // is parsed back only in validatePayRate.
        binding!!.weeklyOvertime.payRateEditText.setText(companySettings.weeklyPayRate.toString())
        // 每天超时编辑
        binding!!.dailyOvertime.overtimeSwitch.isChecked = companySettings.isDailyOvertime
        binding!!.dailyOvertime.expandableLayout.isExpanded = companySettings.isDailyOvertime
        binding!!.dailyOvertime.overtimeSwitch.setOnCheckedChangeListener(this::onDailyOvertimeToggled)
        binding!!.dailyOvertime.payRateEditText.setText(companySettings.dailyPayRate.toString())
        // 每日加班的双倍编辑
        binding!!.dailyDoubleOvertime.overtimeSwitch.isChecked = companySettings.isDailyDoubleOvertime
        binding!!.dailyDoubleOvertime.expandableLayout.isExpanded = companySettings.isDailyDoubleOvertime
        binding!!.dailyDoubleOvertime.overtimeSwitch.setOnCheckedChangeListener(this::onDailyDoubleOvertimeToggled)
        binding!!.dailyDoubleOvertime.payRateEditText.setText(companySettings.dailyDoublePayRate.toString())
        // 第七天超时编辑
        binding!!.seventhDayOvertime.overtimeSwitch.isChecked = companySettings.isSeventhDayOvertime ?: false
        binding!!.seventhDayOvertime.expandableLayout.isExpanded = false
        binding!!.seventhDayOvertime.overtimeSwitch.setOnCheckedChangeListener(this::onSeventhDayOvertimeToggled)
        // --- 周六-----------------------------------------------------------
        var showSaturdays = companySettings.isSaturdays == true && viewModel.isAdvancedOvertimeEnabled
        binding!!.saturdays.overtimeSwitch.isChecked = showSaturdays
        binding!!.saturdays.expandableLayout.isExpanded = showSaturdays
        binding!!.saturdays.overtimeSwitch.setOnCheckedChangeListener(this::onSaturdaysToggled)
        // Filled even when the section shows as off, so the stored rate is in place if the switch
        // is later turned on.
        binding!!.saturdays.payRateEditText.setText(companySettings.saturdaysPayRate.toString())
        // --- 周日-----------------------------------------------------------
        showSaturdays = companySettings.isSundays == true && viewModel.isAdvancedOvertimeEnabled
        binding!!.sundays.overtimeSwitch.isChecked = showSaturdays
        binding!!.sundays.expandableLayout.isExpanded = showSaturdays
        binding!!.sundays.overtimeSwitch.setOnCheckedChangeListener(this::onSundaysToggled)
        binding!!.sundays.payRateEditText.setText(companySettings.sundaysPayRate.toString())
        // --- 节假日-----------------------------------------------------------
        showSaturdays = companySettings.isPublicHolidays == true && viewModel.isPublicHolidaysEnabled
        binding!!.publicHolidays.publicHolidaysSwitch.isChecked = showSaturdays
        binding!!.publicHolidays.expandableLayout.isExpanded = showSaturdays
        // The country label shows the stored name and also opens the country list when tapped;
        // later updates to it arrive through applyPublicHolidayCountry.
        binding!!.publicHolidays.txtCountry.text = companySettings.publicHolidayCountryName
        binding!!.publicHolidays.publicHolidaysSwitch.setOnCheckedChangeListener(this::onPublicHolidaysToggled)
        binding!!.publicHolidays.txtCountry.setOnClickListener(this::onPublicHolidayCountryClicked)
        binding!!.publicHolidays.payRateEditText.setText(companySettings.publicHolidaysPayRate.toString())
        // --- 夜班-----------------------------------------------------------
        showSaturdays = companySettings.isNightShifts == true && viewModel.isAdvancedOvertimeEnabled
        binding!!.nightShift.nightShiftSwitch.isChecked = showSaturdays
        binding!!.nightShift.expandableLayout.isExpanded = showSaturdays
        binding!!.nightShift.nightShiftSwitch.setOnCheckedChangeListener(this::onNightShiftsToggled)
        binding!!.nightShift.payRateEditText.setText(companySettings.nightShiftPayRate.toString())

        // The watchers are attached only after every rate field has been filled, so the initial
        // setText calls do not enable save. A watcher only enables save and does not parse the
        // text, so an invalid entry is caught only when saving.
        binding!!.weeklyOvertime.payRateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                enableSaveButton()
            }
        })
        // Same watcher as for the weekly rate.
        binding!!.dailyOvertime.payRateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                enableSaveButton()
            }
        })
        binding!!.dailyDoubleOvertime.payRateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                enableSaveButton()
            }
        })
        binding!!.saturdays.payRateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                enableSaveButton()
            }
        })
        binding!!.sundays.payRateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                enableSaveButton()
            }
        })
        binding!!.publicHolidays.payRateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                enableSaveButton()
            }
        })
        // Same watcher, for the night-shift rate.
        binding!!.nightShift.payRateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                enableSaveButton()
            }
        })

        // 设置周超时的数值等
        val weeklyFromLabel = binding!!.weeklyOvertime.txtCalculateAfter
        // The weekly label and wheels are first loaded from the stored threshold string.
        // showPickerTime returns early when that string is null or empty, leaving the label and
        // the wheels untouched.
        val weeklyPickers = binding!!.weeklyOvertime.numberPickerView
        var weeklyHourPicker = weeklyPickers.hourPicker
        var weeklyMinutePicker = weeklyPickers.minutesPicker
        // false selects duration text such as 8h or 30m rather than a clock time.
        showPickerTime(weeklyFromLabel, weeklyHourPicker, weeklyMinutePicker, companySettings.weeklyCalculateAfter, false)

        // 设置每天超时的数值等
        val dailyFromLabel = binding!!.dailyOvertime.txtCalculateAfter
        val dailyPickers = binding!!.dailyOvertime.numberPickerView
        var dailyHourPicker = dailyPickers.hourPicker
        var dailyMinutePicker = dailyPickers.minutesPicker
        // Daily threshold, loaded and shown the same way as the weekly one.
        showPickerTime(dailyFromLabel, dailyHourPicker, dailyMinutePicker, companySettings.dailyCalculateAfter, false)

        // 设置每天双重超时的数值等
        val dailyDoubleFromLabel = binding!!.dailyDoubleOvertime.txtCalculateAfter
        val dailyDoublePickers = binding!!.dailyDoubleOvertime.numberPickerView
        var dailyDoubleHourPicker = dailyDoublePickers.hourPicker
        var dailyDoubleMinutePicker = dailyDoublePickers.minutesPicker
        showPickerTime(dailyDoubleFromLabel, dailyDoubleHourPicker, dailyDoubleMinutePicker, companySettings.dailyDoubleCalculateAfter, false)

        // 夜班开始
        val nightShiftCalculateFromLabel = binding!!.nightShift.txtFromHour
        val nightShiftPickers = binding!!.nightShift.numberPickerView
        var nightShiftHourPicker = nightShiftPickers.hourPicker
        var nightShiftMinutePicker = nightShiftPickers.minutesPicker
        // true selects clock text, such as 22:30, for the night start.
        showPickerTime(nightShiftCalculateFromLabel, nightShiftHourPicker, nightShiftMinutePicker, companySettings.nightShiftCalculateFrom, true)

        // 夜班结束
        val nightShiftCalculateTillLabel = binding!!.nightShift.txtToHour
        // The night end is loaded into the same two wheels right after the start, so those wheels
        // end up on the end time. The start label keeps the text written by the previous call.
        nightShiftHourPicker = nightShiftPickers.hourPicker
        nightShiftMinutePicker = nightShiftPickers.minutesPicker
        showPickerTime(nightShiftCalculateTillLabel, nightShiftHourPicker, nightShiftMinutePicker, companySettings.nightShiftCalculateTill, true)

        //设置weeklyLabel的滚动数值
        weeklyHourPicker = weeklyPickers.hourPicker
        weeklyMinutePicker = weeklyPickers.minutesPicker
        val weeklyAmPmPicker = weeklyPickers.AMPM
        // With the AM/PM wheel hidden, the hour wheel alone selects the hour.
        hideView(weeklyAmPmPicker)
        weeklyHourPicker.setMinValue(0)
        weeklyHourPicker.setMaxValue(TimeClockHelper.getHoursOfWeek().size - 1)
        weeklyHourPicker.setDisplayedValues(
            TimeClockHelper.getHoursOfWeek().toTypedArray()
        )
        weeklyMinutePicker.setMinValue(0)
        weeklyMinutePicker.setMaxValue(59)
        weeklyMinutePicker.setDisplayedValues(TimeClockHelper.getMinuteStrings())

        //设置监听
        weeklyFromLabel.setOnClickListener { onWeeklyHeaderClicked(it) }
        weeklyHourPicker.setOnValueChangedListener { picker, i, i1 ->
            onWeeklyPickerFromChanged(
                weeklyFromLabel, picker, i, i1
            )
        }
        weeklyMinutePicker.setOnValueChangedListener { picker, i, i1 ->
            onWeeklyPickerToChanged(
                weeklyFromLabel, picker, i, i1
            )
        }

        // 设置每日超时时间
        dailyHourPicker = dailyPickers.hourPicker
        dailyMinutePicker = dailyPickers.minutesPicker
        val dailyAmPmPicker = dailyPickers.AMPM
        hideView(dailyAmPmPicker)
        dailyHourPicker.setMinValue(0)
        dailyHourPicker.setMaxValue(TimeClockHelper.getHoursOfDay().size - 1)
        dailyHourPicker.setDisplayedValues(
            TimeClockHelper.getHoursOfDay().toTypedArray()
        )
        dailyMinutePicker.setMinValue(0)
        dailyMinutePicker.setMaxValue(59)
        dailyMinutePicker.setDisplayedValues(TimeClockHelper.getMinuteStrings())
        dailyFromLabel.setOnClickListener { onDailyHeaderClicked(it) }
        dailyHourPicker.setOnValueChangedListener { picker, i, i1 ->
            onDailyPickerFromChanged(
                dailyFromLabel,
                picker,
                i,
                i1
            )
        }
        dailyMinutePicker.setOnValueChangedListener { picker, i, i1 ->
            onDailyPickerToChanged(
                dailyFromLabel,
                picker,
                i,
                i1
            )
        }

        // 设置每日双重超时时间
        dailyDoubleHourPicker = dailyDoublePickers.hourPicker
        dailyDoubleMinutePicker = dailyDoublePickers.minutesPicker
        val dailyDoubleAmPmPicker = dailyDoublePickers.AMPM
        hideView(dailyDoubleAmPmPicker)
        dailyDoubleHourPicker.setMinValue(0)
        dailyDoubleHourPicker.setMaxValue(TimeClockHelper.getHoursOfDay().size - 1)
        dailyDoubleHourPicker.setDisplayedValues(
            TimeClockHelper.getHoursOfDay().toTypedArray()
        )
        dailyDoubleMinutePicker.setMinValue(0)
        dailyDoubleMinutePicker.setMaxValue(59)
        dailyDoubleMinutePicker.setDisplayedValues(TimeClockHelper.getMinuteStrings())
        dailyDoubleFromLabel.setOnClickListener { onDailyDoubleHeaderClicked(it) }
        dailyDoubleHourPicker.setOnValueChangedListener { picker, i, i1 ->
            onDailyDoublePickerFromChanged(
                dailyDoubleFromLabel,
                picker,
                i,
                i1
            )
        }
        dailyDoubleMinutePicker.setOnValueChangedListener { picker, i, i1 ->
            onDailyDoublePickerToChanged(
                dailyDoubleFromLabel,
                picker,
                i,
                i1
            )
        }

        // 夜班设置
        val nightShift = binding!!.nightShift
        var nightShiftCalculateFrom = nightShift.txtFromHour
        var nightShiftCalculateTill = nightShift.txtToHour
        nightShiftHourPicker = nightShiftPickers.hourPicker
        nightShiftMinutePicker = nightShiftPickers.minutesPicker
        // The night start and end share one pair of wheels. This box records which label currently
        // owns them: null when none does, 1 for the start, 2 for the end. The click handlers set
        // it, and the wheel listeners read it to choose which field to write.
        val nightShiftPickerType = Ref.ObjectRef<Int?>()
        hideView(nightShiftPickers.AMPM)
        nightShiftHourPicker.setMinValue(0)
        nightShiftHourPicker.setMaxValue(TimeClockHelper.getHoursOfDay().size - 1)
        nightShiftHourPicker.setDisplayedValues(
            TimeClockHelper.getHoursOfDay().toTypedArray()
        )
        nightShiftMinutePicker.setMinValue(0)
        nightShiftMinutePicker.setMaxValue(59)
        nightShiftMinutePicker.setDisplayedValues(TimeClockHelper.getMinuteStrings())
        // The constants 1 and 2 passed here must match those given to the wheel listeners below,
        // because ownership is compared by value.
        nightShiftCalculateFrom.setOnClickListener {
            onNightShiftFromClicked(
                nightShiftPickerType, 1, it
            )
        }
        nightShiftCalculateTill.setOnClickListener {
            onNightShiftToClicked(
                nightShiftPickerType, 2, it
            )
        }
        // A wheel change writes the start when the owner is 1, the end when it is 2, and nothing
        // when it is null.
        nightShiftHourPicker.setOnValueChangedListener(
            NumberPicker.OnValueChangeListener { picker, i, i1 ->
                onNightShiftHoursChanged(
                    nightShiftPickerType,
                    1,
                    nightShiftCalculateFrom,
                    2,
                    nightShiftCalculateTill,
                    picker,
                    i,
                    i1
                )
            })
        nightShiftMinutePicker.setOnValueChangedListener(
            NumberPicker.OnValueChangeListener { picker, i, i1 ->
                onNightShiftMinutesChanged(
                    nightShiftPickerType,
                    1,
                    nightShiftCalculateFrom,
                    2,
                    nightShiftCalculateTill,
                    picker,
                    i,
                    i1
                )
            })
    }

    /**
     * Callback from the weekday sheet. Only the id is stored in companySettings, and the label
     * shows the chosen name.
     */
    private fun onStartDaySelected(day: Weekday) {
        companySettings.startDay = day.id
        binding!!.txtStartDay.text = day.name
        enableSaveButton()
    }

    private fun onStartDayButtonClicked(
        daysBottomSheetDialog: WeekdayPickerDialog,
        selectedDay: Weekday,
        v: View?
    ) {
        // Opens the sheet with the full weekday list as options and the day captured at bind time
        // as the selection.
        daysBottomSheetDialog.showWithWeekdays(selectedDay, TimeClockHelper.getWeekdays())
    }

    /**
     * Expansion follows the switch and the flag goes into companySettings at once; the section's
     * pay rate is parsed only when saving.
     */
    private fun onWeeklyOvertimeToggled(buttonView: CompoundButton, isChecked: Boolean) {
        binding!!.weeklyOvertime.expandableLayout.isExpanded = isChecked
        companySettings.isWeeklyOvertime = isChecked
        enableSaveButton()
    }

    private fun onDailyOvertimeToggled(buttonView: CompoundButton, isChecked: Boolean) {
        binding!!.dailyOvertime.expandableLayout.isExpanded = isChecked
        companySettings.isDailyOvertime = isChecked
        enableSaveButton()
    }

    private fun onDailyDoubleOvertimeToggled(buttonView: CompoundButton, isChecked: Boolean) {
        binding!!.dailyDoubleOvertime.expandableLayout.isExpanded = isChecked
        companySettings.isDailyDoubleOvertime = isChecked
        enableSaveButton()
    }

    /**
     * Only the flag changes, because this section has no expandable content.
     */
    private fun onSeventhDayOvertimeToggled(buttonView: CompoundButton, isChecked: Boolean) {
        companySettings.isSeventhDayOvertime = isChecked
        enableSaveButton()
    }

    /**
     * When the advanced feature is unavailable, the switch is forced back off and a paywall sheet
     * is shown with the view model's value, leaving companySettings unchanged.
     */
    private fun onSaturdaysToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (!viewModel.isAdvancedOvertimeEnabled) {
            buttonView.isChecked = false
            showPaywallSheet(parentFragmentManager, viewModel.advancedOvertimeValue)
        } else {
            binding!!.saturdays.expandableLayout.isExpanded = isChecked
            companySettings.isSaturdays = isChecked
            enableSaveButton()
        }
    }

    /**
     * Same gating as Saturdays, for the Sundays flag.
     */
    private fun onSundaysToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (!viewModel.isAdvancedOvertimeEnabled) {
            buttonView.isChecked = false
            showPaywallSheet(parentFragmentManager, viewModel.advancedOvertimeValue)
        } else {
            binding!!.sundays.expandableLayout.isExpanded = isChecked
            companySettings.isSundays = isChecked
            enableSaveButton()
        }
    }

    /**
     * Gated by the public-holiday feature check and its own paywall value rather than the advanced
     * overtime ones.
     */
    private fun onPublicHolidaysToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (!viewModel.isPublicHolidaysEnabled) {
            buttonView.isChecked = false
            showPaywallSheet(parentFragmentManager, viewModel.publicHolidaysValue)
        } else {
            binding!!.publicHolidays.expandableLayout.isExpanded = isChecked
            companySettings.isPublicHolidays = isChecked
            enableSaveButton()
        }

    }

    private fun onPublicHolidayCountryClicked(v: View?) {
        // The list is built with default arguments and placed in this fragment's flContainer
        // through the child fragment manager, under the tag PublicHolidaysFragment.
        val fragment = PublicHolidaysFragment.factory.create(PublicHolidaysFragmentArgs())
        replaceFragment(childFragmentManager, IdRes.flContainer, fragment,
            "PublicHolidaysFragment", true)
    }

    /**
     * Same gating as Saturdays, for night shifts.
     */
    private fun onNightShiftsToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (!viewModel.isAdvancedOvertimeEnabled) {
            buttonView.isChecked = false
            showPaywallSheet(parentFragmentManager, viewModel.advancedOvertimeValue)
        } else {
            binding!!.nightShift.expandableLayout.isExpanded = isChecked
            companySettings.isNightShifts = isChecked
            enableSaveButton()
        }
    }

    /**
     * Copies only the country name and id, so the rest of companySettings keeps the unsaved edits.
     * It is reached from onCompanySettingsLoaded on later deliveries and, after onDataBack, as the
     * sole observer.
     */
    private fun applyPublicHolidayCountry(company: CompanySettingsTable) {
        companySettings.publicHolidayCountryName = company.publicHolidayCountryName
        companySettings.publicHolidayCountryId = company.publicHolidayCountryId
        binding!!.publicHolidays.txtCountry.text = company.publicHolidayCountryName
    }

    // 当每周超时的Label点击时
    private fun onWeeklyHeaderClicked(view: View?) {
        // Toggles only the weekly picker and closes the other three, so opening one threshold or
        // night picker closes the rest.
        binding!!.weeklyOvertime.expandablePicker.setExpanded(!binding!!.weeklyOvertime.expandablePicker.isExpanded)
        binding!!.dailyOvertime.expandablePicker.setExpanded(false)
        binding!!.dailyDoubleOvertime.expandablePicker.setExpanded(false)
        binding!!.nightShift.expandablePicker.setExpanded(false)
    }

    // 当每周超时的滚轮滚动变化数据时
    private fun onWeeklyPickerFromChanged(
        weeklyOvertimeEditText: TextView,
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        // The wheel arguments are ignored. applyPickerValue reads the current values of both
        // wheels directly, which is why the hour and minute handlers are identical.
        applyPickerValue(
            binding!!.weeklyOvertime.numberPickerView,
            weeklyOvertimeEditText,
            TimePickerType.WEEKLY
        )
    }

    // 当每周超时的滚轮滚动变化数据时
    private fun onWeeklyPickerToChanged(
        weeklyOvertimeEditText: TextView,
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        // Same as the hour-wheel handler; a move of either wheel rebuilds the full value.
        applyPickerValue(
            binding!!.weeklyOvertime.numberPickerView,
            weeklyOvertimeEditText,
            TimePickerType.WEEKLY
        )
    }

    // 当每天超时的Label点击时
    private fun onDailyHeaderClicked(view: View?) {
        // Same toggling as onWeeklyHeaderClicked, for the daily picker.
        binding!!.dailyOvertime.expandablePicker.setExpanded(!binding!!.dailyOvertime.expandablePicker.isExpanded)
        binding!!.weeklyOvertime.expandablePicker.setExpanded(false)
        binding!!.dailyDoubleOvertime.expandablePicker.setExpanded(false)
        binding!!.nightShift.expandablePicker.setExpanded(false)
    }

    // 当每天超时的滚轮滚动变化数据时
    private fun onDailyPickerFromChanged(
        dailyOvertimeEditText: TextView,
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        // Writes dailyCalculateAfter and the daily label from both wheels.
        applyPickerValue(
            binding!!.dailyOvertime.numberPickerView,
            dailyOvertimeEditText,
            TimePickerType.DAILY
        )
    }

    // 当每天超时的滚轮滚动变化数据时
    private fun onDailyPickerToChanged(
        dailyOvertimeEditText: TextView,
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        applyPickerValue(
            binding!!.dailyOvertime.numberPickerView,
            dailyOvertimeEditText,
            TimePickerType.DAILY
        )
    }

    // 当每天双重超时的Label点击时
    private fun onDailyDoubleHeaderClicked(view: View?) {
        // Same toggling as onWeeklyHeaderClicked, for the daily-double picker.
        binding!!.dailyDoubleOvertime.expandablePicker.setExpanded(!binding!!.dailyDoubleOvertime.expandablePicker.isExpanded)
        binding!!.weeklyOvertime.expandablePicker.setExpanded(false)
        binding!!.dailyOvertime.expandablePicker.setExpanded(false)
        binding!!.nightShift.expandablePicker.setExpanded(false)
    }

    // 当每天双重超时的滚轮滚动变化数据时
    private fun onDailyDoublePickerFromChanged(
        dailyDoubleOvertimeEditText: TextView,
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        // Writes dailyDoubleCalculateAfter and its label from both wheels.
        applyPickerValue(
            binding!!.dailyDoubleOvertime.numberPickerView,
            dailyDoubleOvertimeEditText,
            TimePickerType.DAILY_DOUBLE
        )
    }

    // 当每天双重超时的滚轮滚动变化数据时
    private fun onDailyDoublePickerToChanged(
        dailyDoubleOvertimeEditText: TextView,
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        applyPickerValue(
            binding!!.dailyDoubleOvertime.numberPickerView,
            dailyDoubleOvertimeEditText,
            TimePickerType.DAILY_DOUBLE
        )
    }

    // 当夜班开始时间点击时
    private fun onNightShiftFromClicked(
        nightShiftPickerType: Ref.ObjectRef<Int?>,
        type: Int,
        view: View
    ) {
        // The picker opens unless it is already open for this same label, in which case the tap
        // closes it. For example, with the picker closed and owner null the result is true, so it
        // opens with owner 1. A second tap on the start sees it expanded with owner 1, gets false,
        // closes and clears the owner. Tapping the end while the start is open gets true, keeps it
        // open and hands ownership to 2.
        val isScrolledOut =
            !(binding!!.nightShift.expandablePicker.isExpanded && nightShiftPickerType.element != null && nightShiftPickerType.element == type)
        val nightShiftLabel = binding!!.nightShift.txtFromHour
        val hourPicker = binding!!.nightShift.numberPickerView.hourPicker
        val minutePicker = binding!!.nightShift.numberPickerView.minutesPicker
        // The wheels are reloaded from the stored start before opening, because the end label
        // shares them and may have left them on its own time; this also rewrites the start label.
        showPickerTime(nightShiftLabel, hourPicker, minutePicker, companySettings.nightShiftCalculateFrom, true)
        binding!!.nightShift.expandablePicker.setExpanded(isScrolledOut)
        binding!!.weeklyOvertime.expandablePicker.setExpanded(false)
        binding!!.dailyOvertime.expandablePicker.setExpanded(false)
        binding!!.dailyDoubleOvertime.expandablePicker.setExpanded(false)
        // Cleared to null on close, so wheel movements while closed write nothing.
        nightShiftPickerType.element = if (isScrolledOut) type else null
    }

    // 当夜班结束时间点击时
    private fun onNightShiftToClicked(
        nightShiftPickerType: Ref.ObjectRef<Int?>,
        type: Int,
        view: View
    ) {
        // Mirror of onNightShiftFromClicked, with owner 2 and the stored end time.
        val isScrolledOut =
            !(binding!!.nightShift.expandablePicker.isExpanded && nightShiftPickerType.element != null && nightShiftPickerType.element == type)
        val nightShiftLabel = binding!!.nightShift.txtToHour
        val hourPicker = binding!!.nightShift.numberPickerView.hourPicker
        val minutePicker = binding!!.nightShift.numberPickerView.minutesPicker
        showPickerTime(nightShiftLabel, hourPicker, minutePicker, companySettings.nightShiftCalculateTill, true)
        binding!!.nightShift.expandablePicker.setExpanded(isScrolledOut)
        binding!!.weeklyOvertime.expandablePicker.setExpanded(false)
        binding!!.dailyOvertime.expandablePicker.setExpanded(false)
        binding!!.dailyDoubleOvertime.expandablePicker.setExpanded(false)
        nightShiftPickerType.element = if (isScrolledOut) type else null
    }

    // 当夜班的小时滚轮滚动变化数据时
    private fun onNightShiftHoursChanged(
        nightShiftPickerType: Ref.ObjectRef<Int?>,
        firstType: Int,
        nightShiftCalculateFrom: TextView,
        secondType: Int,
        nightShiftCalculateTill: TextView,
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        // The owner decides the target: 1 writes the start field and label, 2 writes the end field
        // and label, and null writes nothing.
        if (nightShiftPickerType.element != null && nightShiftPickerType.element == firstType) {
            applyPickerValue(
                binding!!.nightShift.numberPickerView,
                nightShiftCalculateFrom,
                TimePickerType.NIGHT_FROM
            )
        } else if (nightShiftPickerType.element != null && nightShiftPickerType.element == secondType) {
            applyPickerValue(
                binding!!.nightShift.numberPickerView,
                nightShiftCalculateTill,
                TimePickerType.NIGHT_TO
            )
        }
    }

    // 当夜班的分钟滚轮滚动变化数据时
    private fun onNightShiftMinutesChanged(
        nightShiftPickerType: Ref.ObjectRef<Int?>,
        firstType: Int,
        nightShiftCalculateFrom: TextView,
        secondType: Int,
        nightShiftCalculateTill: TextView,
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        // Same routing as the hour-wheel handler.
        if (nightShiftPickerType.element != null && nightShiftPickerType.element == firstType) {
            applyPickerValue(
                binding!!.nightShift.numberPickerView,
                nightShiftCalculateFrom,
                TimePickerType.NIGHT_FROM
            )
        } else if (nightShiftPickerType.element != null && nightShiftPickerType.element == secondType) {
            applyPickerValue(
                binding!!.nightShift.numberPickerView,
                nightShiftCalculateTill,
                TimePickerType.NIGHT_TO
            )
        }
    }

    // picker: 0 每周, 1 每天, 2 每天双重, 7 夜班开始, 8 夜班结束
    private fun applyPickerValue(
        pickers: TimePickerBinding,
        overtimeEditText: TextView,
        picker: Int
    ) {
        // Reads both wheels, stores an hours:minutes string in the field chosen by picker, then
        // writes the label and enables save. Hours that parse to 9 or less get a leading zero, so
        // an hour entry of 8 and a minute entry of 05 store as 08:05. Any exception, for example
        // from a non-integer hour entry, is caught with no further action, and nothing after the
        // throwing step runs.
        try {
            var hours = "0"
            var minutes = "0"
            val hourPicker = pickers.hourPicker
            val minutePicker = pickers.minutesPicker
            // Read up front for the else branch, which keeps hours at "0" and stores nothing.
            val minutesDisplaySecond = TimeClockHelper.getMinuteStrings()[minutePicker.value]
            when (picker) {
                TimePickerType.DAILY -> {
                    hours = TimeClockHelper.getHoursOfDay()[hourPicker.value]
                    // The padding applies to the hours only; the minutes are stored as listed.
                    if (Integer.parseInt(hours) > 9) {
                        minutes = TimeClockHelper.getMinuteStrings()[minutePicker.value]
                        companySettings.dailyCalculateAfter = "$hours:$minutes"
                    } else {
                        minutes = TimeClockHelper.getMinuteStrings()[minutePicker.value]
                        companySettings.dailyCalculateAfter = "0$hours:$minutes"
                    }
                }

                TimePickerType.WEEKLY -> {
                    // Weekly reads the week hour list but applies the same padding rule as the
                    // daily cases.
                    hours = TimeClockHelper.getHoursOfWeek()[hourPicker.value]
                    minutes = TimeClockHelper.getMinuteStrings()[minutePicker.value]
                    if (Integer.parseInt(hours) > 9) {
                        companySettings.weeklyCalculateAfter = "$hours:$minutes"
                    } else {
                        companySettings.weeklyCalculateAfter = "0$hours:$minutes"
                    }
                }

                TimePickerType.DAILY_DOUBLE -> {
                    hours = TimeClockHelper.getHoursOfDay()[hourPicker.value]
                    if (Integer.parseInt(hours) > 9) {
                        minutes = TimeClockHelper.getMinuteStrings()[minutePicker.value]
                        companySettings.dailyDoubleCalculateAfter = "$hours:$minutes"
                    } else {
                        minutes = TimeClockHelper.getMinuteStrings()[minutePicker.value]
                        companySettings.dailyDoubleCalculateAfter = "0$hours:$minutes"
                    }
                }

                TimePickerType.NIGHT_FROM -> {
                    hours = TimeClockHelper.getHoursOfDay()[hourPicker.value]
                    if (Integer.parseInt(hours) > 9) {
                        minutes = TimeClockHelper.getMinuteStrings()[minutePicker.value]
                        companySettings.nightShiftCalculateFrom = "$hours:$minutes"
                    } else {
                        minutes = TimeClockHelper.getMinuteStrings()[minutePicker.value]
                        companySettings.nightShiftCalculateFrom = "0$hours:$minutes"
                    }
                }

                TimePickerType.NIGHT_TO -> {
                    hours = TimeClockHelper.getHoursOfDay()[hourPicker.value]
                    if (Integer.parseInt(hours) > 9) {
                        minutes = TimeClockHelper.getMinuteStrings()[minutePicker.value]
                        companySettings.nightShiftCalculateTill = "$hours:$minutes"
                    } else {
                        minutes = TimeClockHelper.getMinuteStrings()[minutePicker.value]
                        companySettings.nightShiftCalculateTill = "0$hours:$minutes"
                    }
                }

                else -> minutes = minutesDisplaySecond
            }

            // Night times are shown as clock text with the hours unpadded, for example 8:05.
            // Thresholds are shown as durations: 8 and 05 give 8h:05m, 0 and 30 give 30 min, 8 and
            // 00 give 8h, and 0 with 00 gives 0 min, because the hours-equal-zero branch is
            // checked before the default.
            var mValue = "0h"
            if (picker == TimePickerType.NIGHT_FROM || picker == TimePickerType.NIGHT_TO) {
                mValue = "$hours:$minutes"
            } else {
                if (Integer.parseInt(hours) > 0 && Integer.parseInt(minutes) > 0) {
                    mValue = "${hours}h:${minutes}m"
                } else if (Integer.parseInt(hours) == 0) {
                    mValue = "${Integer.parseInt(minutes)} min"
                } else if (Integer.parseInt(hours) > 0 && Integer.parseInt(minutes) == 0) {
                    mValue = "${hours}h"
                }
            }
            overtimeEditText.text = mValue
            // Every wheel move enables save, even when the new time equals the stored one.
            enableSaveButton()
        } catch (ignored: Exception) {
        }
    }

    private fun showPickerTime(
        weeklyFromLabel: TextView?,
        hourPicker: NumberPicker,
        minutePicker: NumberPicker,
        afterTimeOnFB: String?,
        isFromFB: Boolean
    ) {
        // Splits a stored hours:minutes string and sets the hour and minute numbers directly as
        // the wheel values. A non-empty string without a colon, or with a non-numeric part, throws
        // here, since nothing in this method catches it.
        if (afterTimeOnFB == null || afterTimeOnFB.length == 0) return
        val weeklyOvertimeHour = Regex(":").split(afterTimeOnFB, 0)[0].toInt()
        val weeklyOvertimeMinute = Regex(":").split(afterTimeOnFB, 0)[1].toInt()
        val weeklyOvertimeMDisplay: String
        // With isFromFB true the text is a clock time with the minutes padded, so 08:05 gives
        // 8:05. Otherwise it is a duration: 08:05 gives 8h:05m, 00:30 gives 30m, 08:00 gives 8h
        // and 00:00 gives 0h.
        weeklyOvertimeMDisplay = if (isFromFB) {
            if (weeklyOvertimeMinute > 9) {
                "$weeklyOvertimeHour:$weeklyOvertimeMinute"
            } else {
                "$weeklyOvertimeHour:0$weeklyOvertimeMinute"
            }
        } else {
            if (weeklyOvertimeHour > 0 && weeklyOvertimeMinute > 0) {
                if (weeklyOvertimeMinute > 9) {
                    weeklyOvertimeHour.toString() + "h:" + weeklyOvertimeMinute + "m"
                } else {
                    weeklyOvertimeHour.toString() + "h:0" + weeklyOvertimeMinute + "m"
                }
            } else if (weeklyOvertimeHour == 0 && weeklyOvertimeMinute > 0) {
                weeklyOvertimeMinute.toString() + "m"
            } else if (weeklyOvertimeHour > 0 && weeklyOvertimeMinute == 0) {
                weeklyOvertimeHour.toString() + "h"
            } else {
                "0h"
            }
        }
        hourPicker.value = weeklyOvertimeHour
        minutePicker.value = weeklyOvertimeMinute
        // A null label skips only the text; the wheels are still moved.
        weeklyFromLabel?.text =
            weeklyOvertimeMDisplay
    }

    // 当点击到升级时
    private fun onUpgradeClicked(v: View?) {
        // Both upgrade entry points show the same dialog.
        showPlanExpiredDialog()
    }

    private fun showPlanExpiredDialog() {
        // Shown through the child fragment manager under the tag PlanExpiredDialog.
        val dialog = PlanExpiredDialog.create()
        dialog.show(childFragmentManager, "PlanExpiredDialog")
    }

    /**
     * The colour is switched only on the change from disabled to enabled, and enabling again has
     * no further effect, so every edit path calls this freely. requireContext throws if this runs
     * while the fragment is detached.
     */
    private fun enableSaveButton() {
        if (!saveButton!!.isEnabled) {
            saveButton!!.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.textEnabled))
        }
        saveButton!!.isEnabled = true
    }

    /**
     * Type codes are 0 weekly, 1 daily, 2 daily double, 3 Saturdays, 4 Sundays, 5 public holidays
     * and 6 night shifts. A section that is switched off passes without its field being read. For
     * types 3 to 6, a null stored flag counts as switched off.
     */
    private fun validatePayRate(payRate: AppCompatEditText, type: Int): Boolean {
        if (type == PayRate.WEEKLY && !companySettings.isWeeklyOvertime)
            return true
        if (type == PayRate.DAILY && !companySettings.isDailyOvertime)
            return true
        if (type == PayRate.DAILY_DOUBLE && !companySettings.isDailyDoubleOvertime)
            return true
        if (type == PayRate.SATURDAYS && companySettings.isSaturdays != true)
            return true
        if (type == PayRate.SUNDAYS && companySettings.isSundays != true)
            return true
        if (type == PayRate.PUBLIC_HOLIDAYS && companySettings.isPublicHolidays != true)
            return true
        if (type == PayRate.NIGHT_SHIFTS && companySettings.isNightShifts != true)
            return true
        try {
            // Empty text fails, and non-numeric text such as abc fails through the
            // NumberFormatException from toFloat. Both cases give the field the error background
            // and focus. A valid entry such as 1.5 first resets the background, clearing an
            // earlier error mark, and is then written to the section's rate.
            if (payRate.text!!.length != 0) {
                payRate.setBackgroundResource(DrawableRes.editTextBackground)
                val payRateValue = payRate.text!!.toString().toFloat()
                when (type) {
                    PayRate.WEEKLY -> companySettings.weeklyPayRate = payRateValue
                    PayRate.DAILY -> companySettings.dailyPayRate = payRateValue
                    PayRate.DAILY_DOUBLE -> companySettings.dailyDoublePayRate = payRateValue
                    PayRate.SATURDAYS -> companySettings.saturdaysPayRate = payRateValue.toDouble()
                    PayRate.SUNDAYS -> companySettings.sundaysPayRate = payRateValue.toDouble()
                    PayRate.PUBLIC_HOLIDAYS -> companySettings.publicHolidaysPayRate = payRateValue.toDouble()
                    PayRate.NIGHT_SHIFTS -> companySettings.nightShiftPayRate = payRateValue.toDouble()
                }
                return true
            } else {
                payRate.setBackgroundResource(DrawableRes.editTextErrorBackground)
                payRate.requestFocus()
            }
        } catch (ignored: Exception) {
            payRate.setBackgroundResource(DrawableRes.editTextErrorBackground)
            payRate.requestFocus()
        }
        // Reached only on failure; the caller's && chain stops here.
        return false
    }

    private fun onTrialUpgradeClicked(v: View?) {
        showPlanExpiredDialog()
    }

    private fun onBackClicked(view: View?) {
        // Uses the activity's back handling; nothing happens when the fragment has no activity.
        activity?.onBackPressed()
    }

    private fun onSaveClicked(v: View?) {
        // Taps within 1000 ms of the previous tap are ignored, and lastClickTime is updated on
        // every tap, accepted or not. For example, taps at t, t+600 and t+1200 run the save only
        // at t, because each gap is 600 ms.
        if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
            KeyboardUtils.hideKeyboard(fragmentContext!!, binding!!.contentLayout.windowToken)
            // Sections are checked in order with a short-circuit &&. The first failure stops the
            // chain, so later sections are neither validated nor copied, and only the failing
            // field is marked. Sections checked before it have already written their rate into
            // companySettings.
            if (validatePayRate(binding!!.weeklyOvertime.payRateEditText, PayRate.WEEKLY) &&
                validatePayRate(binding!!.dailyOvertime.payRateEditText, PayRate.DAILY) &&
                validatePayRate(binding!!.dailyDoubleOvertime.payRateEditText, PayRate.DAILY_DOUBLE) &&
                validatePayRate(binding!!.saturdays.payRateEditText, PayRate.SATURDAYS) &&
                validatePayRate(binding!!.sundays.payRateEditText, PayRate.SUNDAYS) &&
                validatePayRate(binding!!.publicHolidays.payRateEditText, PayRate.PUBLIC_HOLIDAYS) &&
                validatePayRate(binding!!.nightShift.payRateEditText, PayRate.NIGHT_SHIFTS)
            ) {
                // Save is disabled and the progress bar shown before the request, so the button
                // cannot start a second save until an edit or an error enables it again.
                saveButton?.isEnabled = false
                saveButton?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.textDisabled))
                showView(binding!!.progressBar)
                // The whole working copy is sent, including flags set by the switches, times set
                // by the wheels and rates copied by validatePayRate.
                viewModel.saveCompanySettingsQuietly(companySettings)
            }
        }
        lastClickTime = SystemClock.elapsedRealtime()
    }

    private fun onViewStateChanged(state: UiMessage) {
        // Any state hides the progress bar. Success leaves the screen through back navigation.
        // Error enables save again and posts a snackbar event on the app event bus with translated
        // text. Any other state only hides the progress bar.
        hideView(binding!!.progressBar)
        if (state is UiMessage.Success) {
            activity?.onBackPressed()
        } else if (state is UiMessage.Error) {
            saveButton?.isEnabled = true
            App.instance.eventBus.post(
                SnackbarEvent(
                    false,
                    LocalizedLabels.translate("an_unexpected_error_occurred"),
                    LocalizedLabels.translate("please_try_again")
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, requireBinding and every binding!! read throw.
        binding = null
    }

    override fun onDataBack(data: Any?) {
        // A true result swaps the settings observer: the full-form binder is removed and
        // applyPublicHolidayCountry takes over, so later deliveries only refresh the country.
        // LiveData gives its current value to the new observer once the view lifecycle is active,
        // so the country is applied right away. Any other data is ignored.
        if (data == true) {
            viewModel.companySettingsLive.removeObservers(viewLifecycleOwner)
            viewModel.companySettingsLive.observe(viewLifecycleOwner, this::applyPublicHolidayCountry)
        }
    }

    companion object {
        /**
         * Builds the fragment with no arguments bundle.
         */
        fun create(): OvertimeSettingsFragment {
            return OvertimeSettingsFragment()
        }
    }
}
