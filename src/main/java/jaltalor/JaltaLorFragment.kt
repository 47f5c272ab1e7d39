/*
 * Shows and edits a company's break preferences, choosing a layout from the break rule number in
 * the presenter's company settings. onSettingsLoaded reads those settings and picks one of four
 * layouts. Rule 1 shows only the paid-status type picker, rule 2 adds hour and minute length
 * pickers, rule 3 lists breaks fetched from the presenter, and any other value lists breaks from
 * presenter live data. Picker changes write into the shared companySettings object and enable the
 * save button, whose click hands that object to the presenter. Detail and rule screens open in
 * this fragment's own child container.
 */
package jaltalor

import company.breaks.BreakListAdapter
import nordaza.NordaZaViewEntity
import syvator.ui.SyvaTorFragment
import syvator.ui.SyvaTorFragmentArgs
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.ui.base.PresenterFragment
import ui.company.breaks.JaltaLorViewModel
import ui.breakrule.BreakRuleFragment
import com.shawnlin.numberpicker.NumberPicker
import app.response.BaseView
import app.breaks.edit.CustomBreakFragment
import app.ui.binding.DetailScreenBinding5
import events.SnackbarEvent
import app.extensions.*
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.ui.binding.ExpandableCardBinding
import app.ui.binding.ExpandableSectionBinding3
import app.ui.binding.IconTwoLabelBinding
import app.ui.binding.ListItemBinding3
import app.ui.binding.PanelBinding
import app.ui.binding.TimePickerBinding
import app.ui.binding.ToolbarHeaderBinding
import listeners.DeleteListener
import resources.R
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.ui.settings.jaltaLor.models.IxvoZoResponse
import utils.KeyboardUtils

// The sections' views under the names this screen reads them by.
private val ToolbarHeaderBinding.saveAction get() = btnSave
private val ToolbarHeaderBinding.headerTitle get() = txtTitle
private val ListItemBinding3.rcvCustomBreaks get() = recyclerView
private val ListItemBinding3.headerText get() = titleText
private val ListItemBinding3.viewLine2 get() = secondDivider
private val ListItemBinding3.viewLine3 get() = thirdDivider
private val ListItemBinding3.addButton get() = imageView
private val ListItemBinding3.addLabel get() = subtitleText
private val ExpandableCardBinding.lengthRow get() = footer
private val ExpandableCardBinding.pickers get() = header
private val ExpandableCardBinding.expandablePicker get() = expandable
private val ExpandableCardBinding.chartDivider get() = divider
private val TimePickerBinding.hourPicker get() = hoursPicker
private val TimePickerBinding.pickersDivider get() = endDivider
private val IconTwoLabelBinding.imgArrow get() = iconImage
private val IconTwoLabelBinding.textHours get() = subtitleText
/**
 * lengthLabel, typeLabel and breakRuleLabel all resolve to titleText, and textHours, typeValue and
 * breakRuleValue to subtitleText, so which row is meant depends only on the binding instance they
 * are read from.
 */
private val IconTwoLabelBinding.lengthLabel get() = titleText
private val IconTwoLabelBinding.typeLabel get() = titleText
private val IconTwoLabelBinding.typeValue get() = subtitleText
private val IconTwoLabelBinding.breakRuleLabel get() = titleText
private val IconTwoLabelBinding.breakRuleValue get() = subtitleText
private val PanelBinding.typeSection get() = innerBinding
private val ExpandableSectionBinding3.typeHeader get() = footerSection
private val ExpandableSectionBinding3.typeDivider get() = spacer
private val ExpandableSectionBinding3.expandablePicker get() = expandableLayout
private val ExpandableSectionBinding3.typePickerContainer get() = headerSection
/**
 * A computed property, so each read calls getHoursOfDay() again rather than caching the list.
 */
private val TimeClockHelper.hoursOfDay get() = getHoursOfDay()
private fun CustomBreakFragment.Companion.newInstance() = create()

/**
 * Overrides the progress, error, settings-loaded and delete-confirmation callbacks of the view
 * interfaces it implements, and keeps per-screen state in the fields below.
 */
class JaltaLorFragment : PresenterFragment<JaltaLorViewModel>(), JaltaLorView, BaseView {
    private var _binding: DetailScreenBinding5? = null
    // Non-null only between onCreateView and onDestroyView; reading it outside that window throws
    // from the !! assertion.
    private val binding get() = _binding!!
    // Assigned in onCreateView before onSettingsLoaded runs, because the picker listeners
    // installed there call enableSaveButton, which reads this property.
    private lateinit var saveButton: TextView
    private var deleteListener: DeleteListener? = null
    private var pendingDeleteId: Int? = null
    // Set in onAttach and never cleared here; the context!! reads in this class use this field
    // rather than the Fragment's own context.
    private var context: Context? = null

    // Assigned only in onSettingsLoaded; every setup method reads it, so they must run after that
    // assignment.
    private lateinit var companySettings: CompanySettingsTable
    private var mibeTra: List<MibeTraResponse> = java.util.ArrayList()
    private var ixvoZo: List<IxvoZoResponse> = arrayListOf()

    companion object Factory {
        fun newInstance(): JaltaLorFragment = JaltaLorFragment().apply { arguments = Bundle() }
    }

    // Callers pass the expanded state before toggling it, so a collapsed section turns the arrow
    // to -180 as it opens and an expanded one turns it back to 0. Rotation is absolute, so
    // repeated taps alternate between the two angles.
    private fun rotateArrow(expanded: Boolean, view: ImageView) {
        if (!expanded) view.animate().rotation(-180f).start() else view.animate().rotation(0f).start()
    }

    // saveAction is the same view as saveButton. The text colour changes only on the
    // disabled-to-enabled transition, so repeated picker changes don't reapply it.
    private fun enableSaveButton() {
        if (!saveButton.isEnabled) {
            binding.headerSection.saveAction.setTextColor(ContextCompat.getColor(requireContext(), R.color.save_enabled))
        }
        saveButton.isEnabled = true
    }

    // Rules 1 to 3 get their own description; every other number, including 0 or negatives, gets
    // the advanced text. This overwrites the default text set on emptyText in onCreateView.
    private fun showBreakRuleLabel(breakRuleNumber: Int) {
        when (breakRuleNumber) {
            1 -> binding.emptyText.text = LocalizedLabels.translateId(R.string.manual_break_rule_description)
            2 -> binding.emptyText.text = LocalizedLabels.translateId(R.string.automatic_break_rule_description)
            3 -> binding.emptyText.text = LocalizedLabels.translateId(R.string.custom_break_rule_description)
            else -> binding.emptyText.text = LocalizedLabels.translateId(R.string.advanced_break_rule_description)
        }
    }

    // Used for any rule number above 3. A null emission from the live data is treated as an empty
    // list, which hides the header, both dividers and the list while leaving the add button
    // active.
    private fun showIxvoZoView(){
        setSectionVisible(false)
        showView(binding.filterSection.root)
        hideView(binding.tabSection.root)
        val rcvCustomBreak = binding.filterSection.rcvCustomBreaks
        val headLine = binding.filterSection.headerText
        val filterLine1 = binding.filterSection.viewLine2
        val filterLine2 = binding.filterSection.viewLine3
        presenter.ixvoZoLiveData().observe(viewLifecycleOwner) { response ->
            ixvoZo = response ?: arrayListOf()
            if (ixvoZo.isEmpty()) {
                hideView(headLine)
                hideView(filterLine1)
                hideView(filterLine2)
                hideView(rcvCustomBreak)
            } else {
                showView(headLine)
                showView(filterLine1)
                showView(filterLine2)
                showView(rcvCustomBreak)
                rcvCustomBreak.adapter = BreakListAdapter(
                    context = context!!,
                    mibeTra = ixvoZo.map {
                        // The adapter takes MibeTraResponse rows, so each entry is copied into
                        // one, with a missing type defaulting to 4 and every row starting
                        // unchecked.
                        MibeTraResponse(companyId = it.companyId, name = it.name, type = it.type ?: 4, checked = false)
                    }
                ) { breaks ->
                    val selectedBreak = ixvoZo.firstOrNull { it.name == breaks.name }
                    val mapped =  NordaZaViewEntity(
                        breakId = selectedBreak?.id,
                        breakName = selectedBreak?.name,
                        every = selectedBreak?.every,
                        breakType = selectedBreak?.type,
                        breakTime = selectedBreak?.breakTime,
                        frequency =  selectedBreak?.frequency
                    )
                    val detailsFragment = SyvaTorFragment.newInstance(SyvaTorFragmentArgs(mapped))
                    replaceFragment(childFragmentManager, R.id.fragment_container, detailsFragment, "SyvaTorFragment", true)
                }
                rcvCustomBreak.isNestedScrollingEnabled = false
            }
        }
        binding.filterSection.addButton.setOnClickListener {
            val createView = SyvaTorFragment.newInstance(SyvaTorFragmentArgs())
            // A new break is added on top of the container's contents, whereas a tapped row
            // replaces them; both go on the back stack.
            childFragmentManager.addFragment(R.id.fragment_container, createView, "SyvaTorFragment", true)
        }
    }
    // Rule 2 layout. It shows the length chart and tab sections and configures the hour and minute
    // pickers. It then loads any stored length into them, and only afterwards attaches the change
    // listeners that write the length back.
    private fun showAutomaticBreakView() {
        setSectionVisible(true)
        val arrow = binding.chartSection.lengthRow.imgArrow
        val hourPicker = binding.chartSection.pickers.hourPicker
        val minutesPicker = binding.chartSection.pickers.minutesPicker
        val breakLengthText = binding.chartSection.lengthRow.textHours
        hideView(binding.filterSection.root)
        showView(binding.tabSection.root)
        arrow.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_arrow))
        val expandablePicker = binding.chartSection.expandablePicker
        binding.chartSection.chartDivider.visibility = View.GONE
        binding.chartSection.lengthRow.root.setOnClickListener { rotateArrow(expandablePicker.isExpanded, arrow); expandablePicker.setExpanded(!expandablePicker.isExpanded) }
        binding.chartSection.pickers.pickersDivider.visibility = View.GONE
        hourPicker.minValue = 0
        // The picker value is an index into hoursOfDay. saveBreakLength relies on this when it
        // reads hoursOfDay[hourPicker.value].
        hourPicker.maxValue = TimeClockHelper.hoursOfDay.size.minus(1)
        hourPicker.displayedValues = TimeClockHelper.hoursOfDay.toTypedArray()
        minutesPicker.minValue = 0
        minutesPicker.maxValue = 59
        minutesPicker.displayedValues = TimeClockHelper.minuteStrings
        // The raw stored text is shown first. When it is not empty, showBreakLength then replaces
        // it with the formatted form and moves the pickers.
        breakLengthText.text = companySettings.breakLength
        if (companySettings.breakLength.isNotEmpty()) showBreakLength(breakLengthText, hourPicker, minutesPicker, companySettings.breakLength)
        hourPicker.setOnValueChangedListener { _, _, _ -> saveBreakLength(binding.chartSection.lengthRow.textHours) }
        minutesPicker.setOnValueChangedListener { _, _, _ -> saveBreakLength(binding.chartSection.lengthRow.textHours) }
    }

    // Rule 3 layout. Unlike showIxvoZoView, it reads the list synchronously from the presenter and
    // caches it in mibeTra so it can be passed to the detail screen.
    private fun showCustomBreakView() {
        setSectionVisible(false)
        mibeTra = presenter.mibeTra()
        showView(binding.filterSection.root)
        hideView(binding.tabSection.root)
        val rcvCustomBreak = binding.filterSection.rcvCustomBreaks
        val headLine = binding.filterSection.headerText
        val filterLine1 = binding.filterSection.viewLine2
        val filterLine2 = binding.filterSection.viewLine3
        if (mibeTra.isEmpty()) {
            hideView(headLine)
            hideView(filterLine1)
            hideView(filterLine2)
            hideView(rcvCustomBreak)
        } else {
            showView(headLine)
            showView(filterLine1)
            showView(filterLine2)
            showView(rcvCustomBreak)
            rcvCustomBreak.adapter = BreakListAdapter(context!!, mibeTra, { breaks ->
                val detailsFragment = CustomBreakFragment.newInstance().apply {
                    // createBreak false plus the tapped row opens an edit screen; the add button
                    // below sends createBreak true with no row.
                    arguments = bundleOf("createBreak" to false, "customBreak" to breaks, "mibeTra" to mibeTra)
                }
                replaceFragment(childFragmentManager, R.id.fragment_container, detailsFragment, "CustomBreakDetailsFragment", true)
            })
            rcvCustomBreak.isNestedScrollingEnabled = false
        }
        binding.filterSection.addButton.setOnClickListener {
            val createView = CustomBreakFragment.newInstance().apply {
                arguments = bundleOf("createBreak" to true, "mibeTra" to mibeTra)
            }
            replaceFragment(childFragmentManager, R.id.fragment_container, createView, "CustomBreakDetailsFragment", true)
        }
    }

    // breakType is stored 1-based while the picker and paidStatusOptions are 0-based. A breakType
    // of 2 selects index 1 and shows paidStatusOptions[1]. Any value outside 1..size makes the
    // first lookup throw.
    private fun setupBreakTypeView() {
        binding.tabSection.typeSection.typeHeader.typeLabel.text = LocalizedLabels.translate("type")
        binding.tabSection.typeSection.typeHeader.typeValue.text = TimeClockHelper.paidStatusOptions[companySettings.breakType - 1]
        binding.tabSection.typeSection.typeDivider.visibility = View.GONE

        hideView(binding.filterSection.root)
        showView(binding.tabSection.root)

        val arrow = binding.tabSection.typeSection.typeHeader.imgArrow
        val expandablePicker = binding.tabSection.typeSection.expandablePicker
        val typePicker = binding.tabSection.typeSection.typePickerContainer.typePicker
        arrow.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_arrow))
        binding.tabSection.typeSection.typeHeader.root.setOnClickListener { rotateArrow(expandablePicker.isExpanded, arrow); expandablePicker.setExpanded(!expandablePicker.isExpanded) }
        typePicker.minValue = 0
        typePicker.maxValue = TimeClockHelper.paidStatusOptions.size.minus(1)
        typePicker.value = companySettings.breakType - 1
        typePicker.displayedValues = TimeClockHelper.paidStatusOptions.toTypedArray()
        typePicker.setOnValueChangedListener { _, _, _ ->
            binding.tabSection.typeSection.typeHeader.typeValue.text = TimeClockHelper.paidStatusOptions[typePicker.value]
            // Converts the 0-based picker index back to the 1-based stored type; picking index 0
            // stores 1.
            companySettings.breakType = typePicker.value + 1
            enableSaveButton()
        }
    }

    // Reads both pickers through the lookup tables and stores the length as a zero-padded "HH:MM"
    // string. An hour text of "7" with minutes "30" stores "07:30" and shows "7h:30m". An hour of
    // 12 with minutes "05" stores "12:05" and shows "12h:05m".
    private fun saveBreakLength(lengthText: TextView) {
        val hourPicker = binding.chartSection.pickers.hourPicker
        val minutesPicker = binding.chartSection.pickers.minutesPicker
        val hour = TimeClockHelper.hoursOfDay[hourPicker.value]
        // The !! throws if the minute table holds null at the picked index.
        var minutes = TimeClockHelper.minuteStrings[minutesPicker.value]!!
        // A break of zero length is stored as one minute
        if (hour.toInt() == 0 && minutes.toInt() == 0) minutes = "01"
        if (hour.toInt() > 9) companySettings.breakLength = "$hour:$minutes" else companySettings.breakLength = "0$hour:$minutes"
        lengthText.text = when {
            hour.toInt() > 0 && minutes.toInt() > 0 -> "${hour.toInt()}h:${minutes}m"
            // Minutes are shown unpadded when there are no hours, so "05" becomes "5m". In the
            // hours-and-minutes case the minute text is used as is.
            hour.toInt() == 0 && minutes.toInt() > 0 -> "${minutes.toInt()}m"
            hour.toInt() > 0 && minutes.toInt() == 0 -> "${hour.toInt()}h"
            else -> "0h"
        }
        enableSaveButton()
    }

    // Expects "H:M" with a colon, such as "01:05", which yields hour 1 and minute 5 and shows
    // "1h:05m". A value without a colon throws on the [1] index, and non-numeric parts throw
    // NumberFormatException.
    private fun showBreakLength(lengthText: TextView?, hourPicker: NumberPicker?, minutesPicker: NumberPicker?, breakLength: String) {
        val hour = Regex(":").split(breakLength)[0].toInt()
        val minute = Regex(":").split(breakLength)[1].toInt()
        val breakLengthTxt =
            if (hour > 0 && minute > 0) if (minute > 9) "${hour}h:${minute}m" else "${hour}h:0${minute}m"
            else if (hour == 0 && minute > 0) "${minute}m"
            else if (hour > 0 && minute == 0) "${hour}h"
            else "0h"
        // The hour number is used directly as the picker index. This matches saveBreakLength only
        // when hoursOfDay[n] reads as n.
        hourPicker?.value = hour
        minutesPicker?.value = minute
        lengthText?.text = breakLengthTxt
    }

    // Indents the top divider by 24dp only while the length chart is shown. The chart and overlay
    // share one visibility, and the length label is retranslated on every call.
    private fun setSectionVisible(visible: Boolean) {
        val margins = binding.dividerTop.layoutParams as ViewGroup.MarginLayoutParams
        if (visible) {
            margins.setMargins(KeyboardUtils.dpToPx(24f,context!!),0,0,0)
        } else {
            margins.setMargins(0,0,0,0)
        }
        binding.dividerTop.layoutParams = margins
        binding.chartSection.root.visibility = if (visible)  View.VISIBLE else View.GONE
        binding.chartSection.lengthRow.lengthLabel.text = LocalizedLabels.translate("length")
        binding.overlayView.visibility = if (visible)  View.VISIBLE else View.GONE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    // Always goes back once. Only when both a listener and a pending id are set does it report the
    // deletion and go back a second time.
    override fun onDeleteConfirmed() {
        activity?.onBackPressed()
        deleteListener?.let { listener -> pendingDeleteId?.let {
            listener.onDelete(it)
            activity?.onBackPressed()
        }}
    }

    // The save click disabled the button, so a failed save re-enables it before posting the error
    // snackbar on the app event bus.
    override fun showError() {
        enableSaveButton()
        App.instance.eventBus.post(
            SnackbarEvent(
                false,
                LocalizedLabels.translate("an_unexpected_error_occurred"),
                LocalizedLabels.translate("please_try_again")
            )
        )
    }

    // The data argument is ignored; settings always come from presenter.companySettings. This runs
    // from onCreateView, onResume and on an emptied child back stack, so each call rebuilds the
    // chosen layout and reinstalls its listeners.
    override fun onSettingsLoaded(data: Any?) {
        companySettings = presenter.companySettings
        showBreakRuleLabel(companySettings.breakRule)
        when(companySettings.breakRule) {
            1 -> {
                binding.listSection.breakRuleValue.text = LocalizedLabels.translate("manual")
                // Manual rule hides the length chart and overlay; setupBreakTypeView then hides
                // the filter section and shows the tab section.
                setSectionVisible(false)
                setupBreakTypeView()
            }
            2 -> {
                binding.listSection.breakRuleValue.text = LocalizedLabels.translate("automatic")
                // setupBreakTypeView runs after this and keeps the tab section that
                // showAutomaticBreakView just showed.
                showAutomaticBreakView()
                setupBreakTypeView()
            }
            // Rules 3 and above skip setupBreakTypeView, so the tab section stays hidden and the
            // filter section shown by their layout methods remains.
            3 -> {
                binding.listSection.breakRuleValue.text = LocalizedLabels.translate("custom")
                showCustomBreakView()
            }
            else ->  {
                binding.listSection.breakRuleValue.text = LocalizedLabels.translate("advanced")
                showIxvoZoView()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }


    // Static labels and the save button are prepared before onSettingsLoaded builds the
    // rule-specific layout. The save button starts disabled and greyed until a picker change
    // enables it.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DetailScreenBinding5.inflate(inflater, container, false)
        val backButton = binding.headerSection.backButton

        binding.headerSection.headerTitle.text = LocalizedLabels.translate("break_preferences")
        backButton.setOnClickListener { activity?.onBackPressed() }


        binding.errorText.text = LocalizedLabels.translate("Preferences")

        binding.emptyText.text = LocalizedLabels.translate("automatically_deducted_as_break_time")
        binding.filterSection.addLabel.text = LocalizedLabels.translate("add_new_break_type")
        binding.filterSection.headerText.text = LocalizedLabels.translate("break_types")

        saveButton = binding.headerSection.saveAction
        saveButton.visibility = View.VISIBLE
        saveButton.text = LocalizedLabels.translate("save")
        saveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.save_disabled))
        saveButton.isEnabled = false
        // The presenter receives the edited settings and a flag for whether a delete listener is
        // set. The button is disabled at once, and only showError or a later picker change enables
        // it again.
        saveButton.setOnClickListener {
            presenter.saveCompanySettings(companySettings, deleteListener != null)
            saveButton.isEnabled = false
            saveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.save_disabled))
        }

        binding.listSection.breakRuleLabel.text =  LocalizedLabels.translate("break_rule")
        // The break rule screen opens in the child container. When that back stack empties, the
        // listener below reloads the settings and redraws the layout for the new rule.
        binding.listSection.root.setOnClickListener { val createView = BreakRuleFragment.newInstance()
            replaceFragment(childFragmentManager, R.id.fragment_container, createView, "BreakRuleFragment", true) }

        // Builds the layout now. onResume calls onSettingsLoaded again, so on first display it
        // runs twice.
        onSettingsLoaded(null)
        // A break type or rule screen opens in this screen's own container, so its close reloads the lists as a resume does.
        childFragmentManager.addOnBackStackChangedListener { if (_binding != null && childFragmentManager.backStackEntryCount == 0) onSettingsLoaded(null) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding is what the _binding null check in the back stack listener tests.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so a rule or type changed elsewhere is reflected when the screen
        // returns to the foreground.
        onSettingsLoaded(null)
    }
}
