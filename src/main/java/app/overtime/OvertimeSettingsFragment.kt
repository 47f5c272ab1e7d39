/*
 * Lets the user turn weekly, daily and daily double overtime on or off, pick after how many hours
 * and minutes each one applies, and type a pay rate for each. The settings arrive from
 * SetupViewModel's LiveData. Each emission goes through bindCompanySettings, which keeps a
 * reference to the object and fills the three rows from it. From then on the switches, pickers and
 * text fields write straight into that same CompanySettingsTable through companySettingsOf.
 * Nothing here saves it, so the host reads the edited object back through getCompanySettings. In
 * the layout, actionRow is weekly, endRow is daily and startRow is daily double.
 */
package app.overtime

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.extensions.hideView
import app.setup.SetupViewModel
import app.ui.base.BaseFragment
import app.ui.binding.SplitRowBinding
import com.shawnlin.numberpicker.NumberPicker
import overtime.settings.TimePickerType
import tech.branozo.atto.R
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.ui.accountSetup.view.AccountSetupActivity

class OvertimeSettingsFragment : BaseFragment() {

    /**
     * Must be injected before onViewCreated first reads viewModel, because the lazy delegate
     * builds its provider from this factory.
     */
    @javax.inject.Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only from onCreateView until onDestroyView, which clears it so the fragment holds
     * no views once its view is gone.
     */
    private var _binding: SplitRowBinding? = null

    /**
     * Throws NullPointerException if read outside that window, for example from a callback that
     * fires after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Holds the very instance the LiveData delivered, so every edit changes that object in place.
     * It is null until the first emission, and while it is null every listener write is skipped by
     * a safe call.
     */
    private var companySettings: CompanySettingsTable? = null

    /**
     * Lets the host collect the edited settings; returns null before the first emission.
     */
    fun getCompanySettings() = companySettings

    /**
     * Captured in onAttach and used only to resolve header colours.
     */
    private lateinit var mContext: Context

    /**
     * Built on first access with this fragment as the store owner, so it is scoped to this
     * fragment rather than to the host activity.
     */
    private val viewModel: SetupViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SetupViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = SplitRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Enables the host's next step every time this page resumes, whatever the settings hold.
     */
    override fun onResume() {
        super.onResume()

        (activity as AccountSetupActivity?)?.enableNext()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Labels are looked up by key, and the three rows share the same subtitle keys.
        binding.titleView.text = LocalizedLabels.translate("overtime")
        binding.subtitleView.text = LocalizedLabels.translate("overtime_question")
        binding.actionRow.headerText.text = LocalizedLabels.translate("weekly_overtime")
        binding.endRow.headerText.text = LocalizedLabels.translate("daily_overtime")
        binding.startRow.headerText.text = LocalizedLabels.translate("daily_double_overtime")

        binding.actionRow.subTitleText.text = LocalizedLabels.translate("calculate_after")
        binding.endRow.subTitleText.text = LocalizedLabels.translate("calculate_after")
        binding.startRow.subTitleText.text = LocalizedLabels.translate("calculate_after")

        binding.actionRow.subtitle2Text.text = LocalizedLabels.translate("overtime_pay_rate")
        binding.endRow.subtitle2Text.text = LocalizedLabels.translate("overtime_pay_rate")
        binding.startRow.subtitle2Text.text = LocalizedLabels.translate("overtime_pay_rate")


        // The third picker of each time layout is hidden, which leaves only hours and minutes.
        val weeklyHoursPicker = binding.actionRow.timeLayout.hoursPicker
        val weeklyMinutesPicker = binding.actionRow.timeLayout.minutesPicker
        val weeklyAm = binding.actionRow.timeLayout.secondsPicker
        weeklyAm.hideView()

        // The range runs from 0 to the list size minus 1, so the picker value is an index into
        // getHoursOfWeek; updateCalculateAfter maps it back through that same list.
        weeklyHoursPicker.minValue = 0
        weeklyHoursPicker.maxValue = TimeClockHelper.getHoursOfWeek().size - 1
        weeklyHoursPicker.displayedValues = TimeClockHelper.getHoursOfWeek().toTypedArray()
        weeklyMinutesPicker.minValue = 0
        weeklyMinutesPicker.maxValue = 59
        weeklyMinutesPicker.displayedValues = TimeClockHelper.getMinuteStrings()

        // The daily and daily double rows use getHoursOfDay instead of the weekly hour list.
        val dailyHoursPicker = binding.endRow.timeLayout.hoursPicker
        val dailyMinutesPicker = binding.endRow.timeLayout.minutesPicker
        val dailyAm = binding.endRow.timeLayout.secondsPicker
        dailyAm.hideView()

        dailyHoursPicker.minValue = 0
        dailyHoursPicker.maxValue = TimeClockHelper.getHoursOfDay().size - 1
        dailyHoursPicker.displayedValues = TimeClockHelper.getHoursOfDay().toTypedArray()
        dailyMinutesPicker.minValue = 0
        dailyMinutesPicker.maxValue = 59
        dailyMinutesPicker.displayedValues = TimeClockHelper.getMinuteStrings()

        val dailyDoubleHoursPicker = binding.startRow.timeLayout.hoursPicker
        val dailyDoubleMinutesPicker = binding.startRow.timeLayout.minutesPicker
        val dailyDoubleAm = binding.startRow.timeLayout.secondsPicker
        dailyDoubleAm.hideView()

        dailyDoubleHoursPicker.minValue = 0
        dailyDoubleHoursPicker.maxValue = TimeClockHelper.getHoursOfDay().size - 1
        dailyDoubleHoursPicker.displayedValues = TimeClockHelper.getHoursOfDay().toTypedArray()
        dailyDoubleMinutesPicker.minValue = 0
        dailyDoubleMinutesPicker.maxValue = 59
        dailyDoubleMinutesPicker.displayedValues = TimeClockHelper.getMinuteStrings()

        // Tapping a row's label opens that row's picker and closes the other two.
        binding.actionRow.labelText.setOnClickListener { toggleWeeklySection(it) }
        binding.endRow.labelText.setOnClickListener { toggleDailySection(it) }
        binding.startRow.labelText.setOnClickListener { toggleDailyDoubleSection(it) }

        // An hour change and a minute change take the same path: both rebuild the row's value from
        // both pickers, so the listener arguments go unused.
        weeklyHoursPicker.setOnValueChangedListener { picker, oldVal, newVal -> onWeeklyHourChanged(picker, oldVal, newVal) }
        weeklyMinutesPicker.setOnValueChangedListener { picker, oldVal, newVal -> onWeeklyMinuteChanged(picker, oldVal, newVal) }
        dailyHoursPicker.setOnValueChangedListener { picker, oldVal, newVal -> onDailyHourChanged(picker, oldVal, newVal) }
        dailyMinutesPicker.setOnValueChangedListener { picker, oldVal, newVal -> onDailyMinuteChanged(picker, oldVal, newVal) }
        dailyDoubleHoursPicker.setOnValueChangedListener { picker, oldVal, newVal -> onDailyDoubleHourChanged(picker, oldVal, newVal) }
        dailyDoubleMinutesPicker.setOnValueChangedListener { picker, oldVal, newVal -> onDailyDoubleMinuteChanged(picker, oldVal, newVal) }

        // On each edit, non-empty text is parsed as a Float into the weekly rate, so "1.5" stores
        // 1.5f. Text that fails to parse, such as ".", is caught and ignored. Emptying the field
        // returns early, so in both cases the previous rate stays.
        binding.actionRow.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                try {
                    if (editable == null || editable.isEmpty()) return
                    companySettingsOf?.weeklyPayRate = editable.toString().toFloat()
                } catch (e: Exception) {
                }

            }
        })

        // Same parsing rule as the weekly field, writing the daily rate.
        binding.endRow.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                try {
                    if (editable == null || editable.isEmpty()) return
                    companySettingsOf?.dailyPayRate = editable.toString().toFloat()
                } catch (e: Exception) {
                }

            }
        })

        // Same parsing rule again, writing the daily double rate.
        binding.startRow.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                try {
                    if (editable == null || editable.isEmpty()) return
                    companySettingsOf?.dailyDoublePayRate = editable.toString().toFloat()
                } catch (e: Exception) {
                }

            }
        })

        // Tied to viewLifecycleOwner, so observation stops with the view and binding is not
        // touched after onDestroyView. Every emission rebinds all three rows and replaces the
        // switch listeners.
        viewModel.getCompanySettings()
            .observe(viewLifecycleOwner, Observer {
                bindCompanySettings(
                    weeklyHoursPicker, weeklyMinutesPicker,
                    dailyHoursPicker, dailyMinutesPicker,
                    dailyDoubleHoursPicker, dailyDoubleMinutesPicker, it
                )
            })

    }

    private fun bindCompanySettings(
        weeklyHoursPicker: NumberPicker,
        weeklyMinutesPicker: NumberPicker,
        dailyHoursPicker: NumberPicker,
        dailyMinutesPicker: NumberPicker,
        dailyDoubleHoursPicker: NumberPicker,
        dailyDoubleMinutesPicker: NumberPicker,
        companySettings: CompanySettingsTable?
    ) {
        // Stored first so that the TextWatchers, which setText below fires, write back into this
        // object.
        this.companySettings = companySettings

        // Enabled rows get the highlight colour here. Disabled rows keep the colour the layout
        // gives them until a switch listener sets check_text_color.
        if (companySettings?.isWeeklyOvertime == true) binding.actionRow.headerText.setTextColor(ContextCompat.getColor(mContext, R.color.spinnerBorderColor))
        if (companySettings?.isDailyOvertime == true) binding.endRow.headerText.setTextColor(ContextCompat.getColor(mContext, R.color.spinnerBorderColor))
        if (companySettings?.isDailyDoubleOvertime == true) binding.startRow.headerText.setTextColor(ContextCompat.getColor(mContext, R.color.spinnerBorderColor))

        // The switches and outer dropdowns mirror the three flags; null settings leave every row
        // off and collapsed.
        binding.actionRow.trackerSwitch.isChecked =
            companySettings?.isWeeklyOvertime == true
        binding.endRow.trackerSwitch.isChecked =
            companySettings?.isDailyOvertime == true
        binding.startRow.trackerSwitch.isChecked =
            companySettings?.isDailyDoubleOvertime == true

        binding.actionRow.outerDropDown.isExpanded =
            companySettings?.isWeeklyOvertime == true
        binding.endRow.outerDropDown.isExpanded =
            companySettings?.isDailyOvertime == true
        binding.startRow.outerDropDown.isExpanded =
            companySettings?.isDailyDoubleOvertime == true

        // Raw stored strings such as "08:30" are written first, then replaced by the formatted
        // text from bindCalculateAfter below.
        binding.actionRow.labelText.text =
            companySettings?.weeklyCalculateAfter
        binding.endRow.labelText.text =
            companySettings?.dailyCalculateAfter
        binding.startRow.labelText.text =
            companySettings?.dailyDoubleCalculateAfter

        // setText fires the TextWatchers, which parse the same number back into the rate; 1.5f
        // becomes "1.5" and then 1.5f again.
        binding.actionRow.editText.setText(
            companySettings?.weeklyPayRate.toString())
        binding.endRow.editText.setText(companySettings?.dailyPayRate.toString())
        binding.startRow.editText.setText(
            companySettings?.dailyDoublePayRate.toString())

        // Each call sets a row's pickers and its formatted label from the matching stored "HH:MM"
        // value.
        bindCalculateAfter(
            binding.actionRow.labelText, weeklyHoursPicker, weeklyMinutesPicker,
            companySettings?.weeklyCalculateAfter
        )
        bindCalculateAfter(
            binding.endRow.labelText, dailyHoursPicker, dailyMinutesPicker,
            companySettings?.dailyCalculateAfter
        )
        bindCalculateAfter(
            binding.startRow.labelText, dailyDoubleHoursPicker, dailyDoubleMinutesPicker,
            companySettings?.dailyDoubleCalculateAfter
        )

        // Registered after isChecked is assigned, so the first bind's assignment does not run
        // toggle(). toggle() flips the outer dropdown instead of setting it, so it stays in step
        // with the switch only because both start from the same flag above. The flag is written
        // into the captured parameter, which is the same object as the field.
        binding.actionRow.trackerSwitch
            .setOnCheckedChangeListener { compoundButton, checked ->
                if (checked) {
                    binding.actionRow.headerText.setTextColor(ContextCompat.getColor(mContext, R.color.spinnerBorderColor))
                } else {
                    binding.actionRow.headerText.setTextColor(ContextCompat.getColor(mContext, R.color.check_text_color))
                }
                binding.actionRow.outerDropDown.toggle()
                companySettings?.isWeeklyOvertime = checked
            }

        // Same behaviour for the daily row, writing isDailyOvertime.
        binding.endRow.trackerSwitch
            .setOnCheckedChangeListener { compoundButton, checked ->
                if (checked) {
                    binding.endRow.headerText.setTextColor(ContextCompat.getColor(mContext, R.color.spinnerBorderColor))
                } else {
                    binding.endRow.headerText.setTextColor(ContextCompat.getColor(mContext, R.color.check_text_color))
                }
                binding.endRow.outerDropDown.toggle()
                companySettings?.isDailyOvertime = checked
            }

        // Same behaviour for the daily double row, writing isDailyDoubleOvertime.
        binding.startRow.trackerSwitch
            .setOnCheckedChangeListener { compoundButton, checked ->
                if (checked) {
                    binding.startRow.headerText.setTextColor(ContextCompat.getColor(mContext, R.color.spinnerBorderColor))
                } else {
                    binding.startRow.headerText.setTextColor(ContextCompat.getColor(mContext, R.color.check_text_color))
                }
                binding.startRow.outerDropDown.toggle()
                companySettings?.isDailyDoubleOvertime = checked
            }
    }

    /**
     * Works like an accordion: at most one inner picker is open. Tapping the open one closes it,
     * and tapping another closes the rest.
     */
    private fun toggleWeeklySection(view: View) {
        binding.actionRow.innerDropDown.isExpanded = !binding.actionRow.innerDropDown.isExpanded
        binding.endRow.innerDropDown.isExpanded = false
        binding.startRow.innerDropDown.isExpanded = false
    }

    private fun toggleDailySection(view: View) {
        binding.actionRow.innerDropDown.isExpanded = false
        binding.endRow.innerDropDown.isExpanded = !binding.endRow.innerDropDown.isExpanded
        binding.startRow.innerDropDown.isExpanded = false
    }

    private fun toggleDailyDoubleSection(view: View) {
        binding.actionRow.innerDropDown.isExpanded = false
        binding.endRow.innerDropDown.isExpanded = false
        binding.startRow.innerDropDown.isExpanded = !binding.startRow.innerDropDown.isExpanded
    }

    /**
     * The weekly handlers read both pickers from the binding, so an hour change keeps the current
     * minute and a minute change keeps the current hour.
     */
    private fun onWeeklyHourChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        val hours = binding.actionRow.timeLayout.hoursPicker
        val minutes = binding.actionRow.timeLayout.minutesPicker
        val calculateAfter = binding.actionRow.labelText
        updateCalculateAfter(hours, minutes, calculateAfter, TimePickerType.WEEKLY)
    }

    private fun onWeeklyMinuteChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        val hours = binding.actionRow.timeLayout.hoursPicker
        val minutes = binding.actionRow.timeLayout.minutesPicker
        val calculateAfter = binding.actionRow.labelText
        updateCalculateAfter(hours, minutes, calculateAfter, TimePickerType.WEEKLY)
    }

    /**
     * The daily handlers do the same on endRow and pass DAILY.
     */
    private fun onDailyHourChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        val hours = binding.endRow.timeLayout.hoursPicker
        val minutes = binding.endRow.timeLayout.minutesPicker
        val calculateAfter = binding.endRow.labelText
        updateCalculateAfter(hours, minutes, calculateAfter, TimePickerType.DAILY)
    }

    private fun onDailyMinuteChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        val hours = binding.endRow.timeLayout.hoursPicker
        val minutes = binding.endRow.timeLayout.minutesPicker
        val calculateAfter = binding.endRow.labelText
        updateCalculateAfter(hours, minutes, calculateAfter, TimePickerType.DAILY)
    }

    /**
     * The daily double handlers do the same on startRow and pass DAILY_DOUBLE.
     */
    private fun onDailyDoubleHourChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        val hours = binding.startRow.timeLayout.hoursPicker
        val minutes = binding.startRow.timeLayout.minutesPicker
        val calculateAfter = binding.startRow.labelText
        updateCalculateAfter(hours, minutes, calculateAfter, TimePickerType.DAILY_DOUBLE)
    }

    private fun onDailyDoubleMinuteChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        val hours = binding.startRow.timeLayout.hoursPicker
        val minutes = binding.startRow.timeLayout.minutesPicker
        val calculateAfter = binding.startRow.labelText
        updateCalculateAfter(hours, minutes, calculateAfter, TimePickerType.DAILY_DOUBLE)
    }

    // overtimeType: 0 = weekly, 1 = daily, 2 = daily double
    private fun updateCalculateAfter(
        hour: NumberPicker,
        minute: NumberPicker,
        calculateAfter: TextView,
        overtimeType: Int
    ) {
        // Turns picker indexes back into their displayed strings, stores them as a zero-padded
        // "HH:MM" value on the matching field, and then writes a short label. Any exception is
        // caught, such as an index outside a list or an entry that is not an integer, which leaves
        // the label unchanged. A failure after the store step leaves the newly stored value in
        // place.
        try {
            var hours = "0"
            // Looked up before the branch, so the daily branches reuse it. If no constant matches,
            // hours stays "0", nothing is stored, and the label shows the minutes alone.
            var minutes = TimeClockHelper.getMinuteStrings()[minute.value]!!
            val displayValue: String
            when (overtimeType) {
                TimePickerType.WEEKLY -> {
                    hours = TimeClockHelper.getHoursOfWeek()[hour.value]
                    minutes = TimeClockHelper.getMinuteStrings()[minute.value]!!
                    // Only the hour is padded, and only by one zero: an hour entry "7" with minute
                    // entry "05" stores "07:05", while "12" stores "12:05". The minute string is
                    // stored exactly as the list gives it.
                    if (hours.toInt() > 9) {
                        companySettingsOf?.weeklyCalculateAfter = "$hours:$minutes"
                    } else {
                        companySettingsOf?.weeklyCalculateAfter = "0$hours:$minutes"
                    }
                }
                TimePickerType.DAILY -> {
                    hours = TimeClockHelper.getHoursOfDay()[hour.value]

                    if (hours.toInt() > 9) {
                        companySettingsOf?.dailyCalculateAfter = "$hours:$minutes"
                    } else {
                        companySettingsOf?.dailyCalculateAfter = "0$hours:$minutes"
                    }
                }
                TimePickerType.DAILY_DOUBLE -> {
                    hours = TimeClockHelper.getHoursOfDay()[hour.value]
                    if (hours.toInt() > 9) {
                        companySettingsOf?.dailyDoubleCalculateAfter = "$hours:$minutes"
                    } else {
                        companySettingsOf?.dailyDoubleCalculateAfter = "0$hours:$minutes"
                    }
                }
            }
            // Built from the raw strings, for example "8" and "05" give "8h:05m", "0" and "15"
            // give "15 min", and "12" and "00" give "12h". The "0h" case is reached only if a
            // value is negative.
            displayValue = when {
                hours.toInt() > 0 && minutes.toInt() > 0 -> "${hours}h:${minutes}m"
                hours.toInt() == 0 -> "${minutes.toInt()} min"
                hours.toInt() > 0 && minutes.toInt() == 0 -> "${hours}h"
                else -> "0h"
            }

            calculateAfter.text = displayValue
        } catch (e: Exception) {
            // swallow
        }
    }

    // Parses a stored "HH:MM" value into the pickers and the summary text.
    private fun bindCalculateAfter(
        view: TextView?,
        hourPicker: NumberPicker,
        minutePicker: NumberPicker,
        value: String?
    ) {
        // Splits on ":" and takes the first two parts, so "07:30" gives 7 and 30. A value with no
        // colon gives minutes 0, and null gives 0 and 0. Both parts must be integers, because
        // nothing here catches NumberFormatException.
        val hours = value?.split(":".toRegex())?.get(0)?.toInt() ?: 0
        val minutes = value?.split(":".toRegex())?.getOrNull(1)?.toInt() ?: 0
        // Minutes below 10 get one leading zero when hours are present: 10:05 shows "10h:05m",
        // 0:45 shows "45m", 3:00 shows "3h" and 0:00 shows "0h".
        val displayValue = if (hours > 0 && minutes > 0) {
            if (minutes > 9) "${hours}h:${minutes}m" else "${hours}h:0${minutes}m"
        } else if (hours == 0 && minutes > 0) {
            "${minutes}m"
        } else if (hours > 0 && minutes == 0) {
            "${hours}h"
        } else {
            "0h"
        }
        // The parsed numbers are used directly as picker values, and the pickers treat a value as
        // an index into their displayed lists.
        hourPicker.value = hours
        minutePicker.value = minutes
        view?.text = displayValue
    }

    /**
     * Returns the same field as getCompanySettings; every listener writes through it.
     */
    val companySettingsOf: CompanySettingsTable?
        get() = companySettings

    companion object Factory {
        /**
         * Returns a new instance with no arguments; all state comes from the view model once the
         * view exists.
         */
        fun create(): OvertimeSettingsFragment {
            return OvertimeSettingsFragment()
        }
    }

}
