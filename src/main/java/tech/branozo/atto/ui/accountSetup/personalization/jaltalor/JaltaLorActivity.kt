/*
 * Lets the user view and edit the company break settings loaded through CompanySettingsViewModel,
 * whose LiveData streams deliver the break list with its settings and the result of each save.
 * When data arrives, onBreakDataLoaded chooses a panel from settings.breakRule: a paid-status
 * picker alone, that picker plus an hour and minute length picker, a list of mibeTra entries that
 * open CustomBreakDetailsActivity, or a list of ixvoZo entries that open SyvaTorFragment. The
 * pickers write straight into the shared companySettings object and enable the save button, and
 * saving sends that same object back to the view model. Settings reload on every resume and
 * whenever the fragment back stack becomes empty.
 */
package tech.branozo.atto.ui.accountSetup.personalization.jaltalor

import nordaza.NordaZaViewEntity
import syvator.ui.SyvaTorFragment
import syvator.ui.SyvaTorFragmentArgs
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.breaks.CompanySettingsViewModel
import app.common.resource.UiMessage
import utils.KeyboardUtils
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.extensions.addFragment
import app.extensions.hideView
import app.extensions.showInfoSnackbar
import app.extensions.showView
import tech.branozo.atto.R.color as ColorRes
import app.res.DrawableRes
import app.res.ResourceIds
import app.res.StringRes
import app.ui.binding.FragmentLayoutBinding
import com.shawnlin.numberpicker.NumberPicker
import company.breaks.BreakListAdapter
import net.cachapa.expandablelayout.ExpandableLayout
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.ui.settings.jaltaLor.models.IxvoZoResponse
import javax.inject.Inject

class JaltaLorActivity : BaseActivity() {

    /**
     * Set in onCreate and cleared in onDestroy, so getBinding only works between those two calls.
     */
    private var binding: FragmentLayoutBinding? = null
    /**
     * Built on first access, which happens in onCreate's observe calls, so viewModelFactory must
     * already be injected by then.
     */
    private val viewModel by lazy { createViewModel() }
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Replaced whole on every load and passed in full as an extra to CustomBreakDetailsActivity.
     */
    private var mibeTra: ArrayList<MibeTraResponse> = arrayListOf()
    /**
     * Holds the last advanced-break response, or an empty list when that response was null.
     */
    private var ixvoZo: List<IxvoZoResponse> = arrayListOf()
    /**
     * Assigned only when a load brings non-null settings; the pickers, the save click and the
     * break-length and break-type handlers all read it, so it must be set before any of them run.
     */
    private lateinit var companySettings: CompanySettingsTable
    private lateinit var btnSave: TextView

    override fun onCreate() {

        // Inflation has to come first because every later getBinding call depends on binding being
        // set.
        binding = FragmentLayoutBinding.inflate(layoutInflater)
        setContentView(getBinding().root)

        getBinding().toolbar.textTitle.text = LocalizedLabels.translateId(StringRes.jaltaLor)
        getBinding().toolbar.btnCancel.setOnClickListener { view -> onCancelClick(this, view) }

        getBinding().textTitle.text = LocalizedLabels.translateId(StringRes.jaltaLorTitle)
        getBinding().textDescription.text = LocalizedLabels.translateId(StringRes.jaltaLorDescription)
        getBinding().customBreaksLayout.textTitle.text = LocalizedLabels.translateId(StringRes.customBreaks)
        getBinding().customBreaksLayout.headerText.text = LocalizedLabels.translateId(StringRes.customBreaksHeader)

        // Save starts disabled and greyed out; only updateSaveButton enables it again.
        btnSave = getBinding().toolbar.btnSave
        btnSave.visibility = View.VISIBLE
        btnSave.text = LocalizedLabels.translateId(StringRes.save)
        btnSave.setTextColor(ContextCompat.getColor(this, ColorRes.textDisabled))
        btnSave.isEnabled = false
        btnSave.setOnClickListener { view -> onSaveClick(this, view) }

        getBinding().breakRuleRow.textLabel.text = LocalizedLabels.translateId(StringRes.breakRule)
        getBinding().breakRuleRow.root.setOnClickListener { view -> openBreakRules(this, view) }

        // Observing with the activity as lifecycle owner delivers results only while the activity
        // is active.
        viewModel.resultLiveData.observe(this) { result ->
            onBreakDataLoaded(this, result)
        }

        viewModel.saveResultLiveData.observe(this) { result ->
            onSaveResult(this, result)
        }

        // Once the last fragment entry is popped (for example after SyvaTorFragment closes), the
        // settings are fetched again.
        supportFragmentManager.addOnBackStackChangedListener { refreshIfStackEmpty(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy; showMessage checks for null so a delayed snackbar posted
        // before destruction does nothing.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume too, so this call, not onCreate, starts the first load; coming
        // back from CustomBreakDetailsActivity or BreakRuleActivity reloads as well.
        viewModel.refreshCompanySettings()
    }

    private fun onBreakDataLoaded(
        activity: JaltaLorActivity,
        result: Pair<ArrayList<MibeTraResponse>, CompanySettingsTable?>,
    ) {
        val (breaks, settings) = result
        // The break list is stored even when settings are null, but then no panel is redrawn and
        // companySettings stays as it was.
        activity.mibeTra = breaks

        if (settings != null) {
            activity.companySettings = settings
            // Rule 1 is paid status only, rule 2 adds a fixed length, rule 3 uses the custom list,
            // and any other value, such as 0 or 4, shows the advanced list.
            when (settings.breakRule) {
                1 -> {
                    activity.getBinding().breakRuleRow.textValue.text =
                        LocalizedLabels.translateId(StringRes.breakRuleTypeOnly)
                    // Rule 1 hides the length panel and the list and keeps only the break-type
                    // selector visible.
                    activity.setPanelVisible(visible = false)
                    activity.getBinding().customBreaksLayout.root.hideView()
                    activity.getBinding().breakTypeLayout.root.showView()
                    activity.showBreakTypePicker()
                }
                2 -> {
                    activity.getBinding().breakRuleRow.textValue.text =
                        LocalizedLabels.translateId(StringRes.breakRuleFixedLength)
                    // showBreakLengthPicker shows the length panel and the break-type container;
                    // the paid-status picker is then filled in by the next call.
                    activity.showBreakLengthPicker()
                    activity.showBreakTypePicker()
                }
                3 -> {
                    activity.getBinding().breakRuleRow.textValue.text =
                        LocalizedLabels.translateId(StringRes.breakRuleCustom)
                    activity.showCustomBreaks()
                }
                else -> {
                    activity.getBinding().breakRuleRow.textValue.text =
                        LocalizedLabels.translateId(StringRes.breakRuleAdvanced)
                    activity.showIxvoZo()
                }
            }
        }
    }

    private fun getBinding(): FragmentLayoutBinding {
        // Throws NullPointerException if called before onCreate or after onDestroy.
        return binding!!
    }

    private fun createViewModel(): CompanySettingsViewModel {
        // The view model is scoped to this activity, so it survives configuration changes together
        // with its LiveData.
        return ViewModelProvider(this, viewModelFactory).get(CompanySettingsViewModel::class.java)
    }

    private fun showCustomBreaks() {
        // Hides the length panel and removes the 24dp indent before the list container is shown.
        setPanelVisible(visible = false)

        getBinding().customBreaksLayout.root.showView()
        getBinding().breakTypeLayout.root.hideView()

        val rvBreaks = getBinding().customBreaksLayout.rcvCustomBreaks
        val tvListHeader = getBinding().customBreaksLayout.headerText
        val divider1 = getBinding().customBreaksLayout.viewLine2
        val divider2 = getBinding().customBreaksLayout.viewLine3

        // With an empty list only the add button stays visible; the header, both divider lines and
        // the RecyclerView are hidden.
        if (mibeTra.isEmpty()) {
            tvListHeader.hideView()
            divider1.hideView()
            divider2.hideView()
            rvBreaks.hideView()
        } else {
            tvListHeader.showView()
            divider1.showView()
            divider2.showView()
            rvBreaks.showView()

            // A new adapter is built on every load, so the rows always reflect the current
            // mibeTra.
            val customAdapter = BreakListAdapter(this, mibeTra) { breakItem ->
                openCustomBreakDetails(this, breakItem)
            }
            rvBreaks.adapter = customAdapter
            rvBreaks.isNestedScrollingEnabled = false
        }

        // Reassigned on every load, replacing the advanced-mode handler if the rule changed.
        getBinding().customBreaksLayout.btnAddBreak.setOnClickListener { view -> openNewCustomBreak(this, view) }

    }

    private fun openCustomBreakDetails(
        activity: JaltaLorActivity,
        customBreak: MibeTraResponse,
    ) {
        // Editing sends createBreak false, the tapped row and the whole list; creating a break
        // sends the same keys but leaves out customBreak.
        val intent = Intent(activity, CustomBreakDetailsActivity::class.java).apply {
            putExtra("createBreak", false)
            putExtra("customBreak", customBreak)
            putExtra("mibeTra", mibeTra)
        }
        activity.startActivity(intent)
    }

    private fun openNewCustomBreak(activity: JaltaLorActivity, view: View) {
        val intent = Intent(activity, CustomBreakDetailsActivity::class.java).apply {
            putExtra("createBreak", true)
            putExtra("mibeTra", mibeTra)
        }
        activity.startActivity(intent)
    }

    private fun showIxvoZo() {
        // Uses the same list container as the custom mode; only the data source and the click
        // targets differ.
        setPanelVisible(visible = false)

        getBinding().customBreaksLayout.root.showView()
        getBinding().breakTypeLayout.root.hideView()

        val rcvCustomBreaks = getBinding().customBreaksLayout.rcvCustomBreaks
        val headerText = getBinding().customBreaksLayout.headerText
        val topRcvLine = getBinding().customBreaksLayout.viewLine2
        val bottomRcvLine = getBinding().customBreaksLayout.viewLine3

        // The list fills when ixvoZoLiveData emits, not during this call.
        viewModel.ixvoZoLiveData.observe(this) { list ->
            populateIxvoZo(
                this,
                headerText,
                topRcvLine,
                bottomRcvLine,
                rcvCustomBreaks,
                list
            )
        }

        // Opens SyvaTorFragment with empty arguments, which is the create path, unlike
        // openSyvaTor, which passes the chosen entry.
        getBinding().customBreaksLayout.btnAddBreak.setOnClickListener { view ->
            onAddNordaZa(this, view)
        }
    }

    private fun populateIxvoZo(
        activity: JaltaLorActivity,
        tvHeader: TextView,
        topRecyclerViewLine: View,
        bottomRecyclerViewLine: View,
        recyclerView: RecyclerView,
        response: List<IxvoZoResponse>?,
    ) {
        // A null response is stored as an empty list, so ixvoZo never holds null.
        activity.ixvoZo = response ?: arrayListOf()

        if (response.isNullOrEmpty()) {
            tvHeader.hideView()
            topRecyclerViewLine.hideView()
            bottomRecyclerViewLine.hideView()
            recyclerView.hideView()
        } else {
            tvHeader.showView()
            topRecyclerViewLine.showView()
            bottomRecyclerViewLine.showView()
            recyclerView.showView()

            // Advanced breaks are mapped to MibeTraResponse rows so the same adapter can
            // render them; each row gets id 0, type 4 when none is set, and a false last flag.
            val recyclerViewList: MutableList<MibeTraResponse> = ArrayList()
            for (breakItem in response) {
                recyclerViewList.add(
                    MibeTraResponse(
                        0,
                        breakItem.companyId,
                        breakItem.name,
                        breakItem.type ?: 4,
                        false
                    )
                )
            }

            // Rows are mapped copies, so the click handler gets a MibeTraResponse and has to find
            // the source entry again by name.
            val customAdapter = BreakListAdapter(activity, recyclerViewList) { breakItem ->
                openSyvaTor(response, activity, breakItem)
            }
            recyclerView.adapter = customAdapter
            recyclerView.isNestedScrollingEnabled = false
        }
    }

    private fun openSyvaTor(
        response: List<IxvoZoResponse>,
        activity: JaltaLorActivity,
        breakItem: MibeTraResponse,
    ) {
        // Matching is by name: with duplicate names the first entry wins, and if nothing matches
        // every field of NordaZaViewEntity is null.
        val table = response.firstOrNull { e ->
            e.name == breakItem.name
        }

        val data = NordaZaViewEntity(
            table?.id,
            table?.name,
            table?.type,
            table?.frequency,
            table?.breakTime,
            table?.every
        )

        val fragmentOptions = SyvaTorFragmentArgs(data)
        val fragment = SyvaTorFragment.newInstance(fragmentOptions)
        activity.supportFragmentManager.addFragment(
            ResourceIds.main_container,
            fragment,
            "SyvaTorFragment",
            true
        )
    }

    private fun onAddNordaZa(activity: JaltaLorActivity, view: View) {
        val fragmentOptions = SyvaTorFragmentArgs()
        val fragment = SyvaTorFragment.newInstance(fragmentOptions)
        activity.supportFragmentManager.addFragment(
            ResourceIds.main_container,
            fragment,
            "SyvaTorFragment",
            true
        )
    }

    private fun showBreakLengthPicker() {
        // Turns on the 24dp left margin and shows the length row and its divider.
        setPanelVisible(visible = true)

        getBinding().customBreaksLayout.root.hideView()
        getBinding().breakTypeLayout.root.showView()

        val imgArrow = getBinding().breakLengthLayout.header.imgArrow
        imgArrow.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.icArrow))

        val expandableLayout = getBinding().breakLengthLayout.expandablePicker
        // Hides the divider in the expandable length block; the visible separator is
        // lengthDivider, controlled by setPanelVisible.
        getBinding().breakLengthLayout.divider.visibility = View.GONE

        getBinding().breakLengthLayout.header.root.setOnClickListener { view ->
            toggleLengthPicker(
                this,
                expandableLayout,
                imgArrow,
                view
            )
        }

        val hourNumberPicker = getBinding().breakLengthLayout.pickers.hourPicker
        val minuteNumberPicker = getBinding().breakLengthLayout.pickers.minutesPicker

        // The pickers group includes a type picker that is not used in this block.
        getBinding().breakLengthLayout.pickers.typePicker.visibility = View.GONE

        hourNumberPicker.minValue = 0
        // Picker values are indices into getHoursOfDay, and the strings shown come from that same
        // list.
        hourNumberPicker.maxValue = TimeClockHelper.getHoursOfDay().size - 1
        hourNumberPicker.displayedValues = TimeClockHelper.getHoursOfDay().toTypedArray()

        minuteNumberPicker.minValue = 0
        // Index and minute match here: index 5 shows getMinuteStrings()[5].
        minuteNumberPicker.maxValue = 59
        minuteNumberPicker.displayedValues = TimeClockHelper.getMinuteStrings()

        val textHours = getBinding().breakLengthLayout.header.textHours
        // First shows the raw stored text, for example "01:05"; populatePickers then replaces it
        // with the formatted label when the value is not empty.
        textHours.setText(companySettings.breakLength)
        // An empty breakLength leaves both pickers where they were and the label blank.
        if (companySettings.breakLength.isNotEmpty()) {
            populatePickers(
                getBinding().breakLengthLayout.header.textHours,
                hourNumberPicker,
                minuteNumberPicker,
                companySettings.breakLength
            )
        }

        // Both listeners recompute from both pickers, so turning either wheel rewrites the whole
        // breakLength.
        hourNumberPicker.setOnValueChangedListener { _, _, _ ->
            onHourChanged(this)
        }

        minuteNumberPicker.setOnValueChangedListener { _, _, _ ->
            onMinuteChanged(this)
        }
    }

    private fun toggleLengthPicker(
        activity: JaltaLorActivity,
        lengthExpandableLayout: ExpandableLayout,
        lengthImgArrow: ImageView,
        view: View,
    ) {
        // Rotates using the state from before the toggle, so the arrow turns to match the state
        // the layout is about to take.
        activity.rotateArrow(lengthExpandableLayout.isExpanded, lengthImgArrow)
        lengthExpandableLayout.setExpanded(!lengthExpandableLayout.isExpanded)
    }

    private fun onHourChanged(activity: JaltaLorActivity) {
        val textHours = activity.getBinding().breakLengthLayout.header.textHours
        // Goes through the same path as onMinuteChanged; the header label is the only target that
        // changes.
        activity.updateBreakLength(textHours)
    }

    private fun onMinuteChanged(activity: JaltaLorActivity) {
        val textHours = activity.getBinding().breakLengthLayout.header.textHours
        activity.updateBreakLength(textHours)
    }

    /**
     * Builds "HH:MM" from both pickers, stores it in companySettings.breakLength, writes a short
     * label and enables save. Example: hour "1" and minute "05" give "01:05" and "1h:05m"; hour
     * "10" and minute "30" give "10:30" and "10h:30m"; hour "0" and minute "00" become "00:01" and
     * "1m".
     */
    private fun updateBreakLength(textHours: TextView) {
        val hourNumberPicker = getBinding().breakLengthLayout.pickers.hourPicker
        val minuteNumberPicker = getBinding().breakLengthLayout.pickers.minutesPicker

        val breakHours = TimeClockHelper.getHoursOfDay()[hourNumberPicker.value]
        // Hour and minute strings are parsed with toInt below, so the helper lists must hold
        // numeric text.
        var breakMinutes = TimeClockHelper.getMinuteStrings()[minuteNumberPicker.value]!!

        // A zero-length break is not allowed, fall back to one minute
        if (breakHours.toInt() == 0 && breakMinutes.toInt() == 0) {
            breakMinutes = "01"
        }

        // Hours below 10 get a leading zero so the stored value keeps the two-digit hour form that
        // populatePickers splits on ":".
        if (breakHours.toInt() > 9) {
            companySettings.breakLength = "$breakHours:$breakMinutes"
        } else {
            companySettings.breakLength = "0$breakHours:$breakMinutes"
        }


        // The label drops a zero part: "1h" for a whole hour, "5m" when there are no hours, with
        // the minute number written without padding in that case.
        if (breakHours.toInt() > 0 && breakMinutes.toInt() > 0) {
            textHours.setText("${breakHours.toInt()}h:${breakMinutes}m")
        } else {
            if (breakHours.toInt() == 0 && breakMinutes.toInt() > 0) {
                textHours.setText("${breakMinutes.toInt()}m")
            } else {
                if (breakHours.toInt() > 0 && breakMinutes.toInt() == 0) {
                    textHours.setText("${breakHours.toInt()}h")
                } else {
                    textHours.setText("0h")
                }
            }
        }

        // Any picker change counts as an edit, even one that lands on the value already stored.
        updateSaveButton()
    }

    /**
     * Expects "H:M" with numeric parts on both sides of ":", or the index or toInt call throws.
     * Example: "01:05" sets the hour picker to 1, the minute picker to 5 and the label to
     * "1h:05m", with minutes under 10 padded to two digits only when hours are also present.
     */
    private fun populatePickers(
        textHours: TextView?,
        hourNumberPicker: NumberPicker?,
        minuteNumberPicker: NumberPicker?,
        breakLength: String,
    ) {

        val hours = breakLength.split(":".toRegex())[0].toInt()
        val minutes = breakLength.split(":".toRegex())[1].toInt()

        var hoursString = "0h"
        if (hours > 0 && minutes > 0) {
            if (minutes > 9) {
                hoursString = "${hours}h:${minutes}m"
            } else {
                hoursString = "${hours}h:0${minutes}m"
            }
        } else if (hours == 0 && minutes > 0) {
            hoursString = "${minutes}m"
        } else if (hours > 0 && minutes == 0) {
            hoursString = "${hours}h"
        }

        // The parsed numbers are used directly as picker indices, not looked up in the display
        // lists.
        hourNumberPicker?.value = hours
        minuteNumberPicker?.value = minutes
        textHours?.setText(hoursString)
    }

    private fun showBreakTypePicker() {
        getBinding().breakTypeLayout.breakTypeSelector.header.textLabel.text =
            LocalizedLabels.translateId(StringRes.breakType)
        val textBreakTypeValue = getBinding().breakTypeLayout.breakTypeSelector.header.textHours
        // breakType counts from 1 and the options list from 0: breakType 1 shows option 0. It must
        // lie between 1 and the number of options or this lookup throws.
        textBreakTypeValue.text = TimeClockHelper.getPaidStatusOptions()[companySettings.breakType - 1]

        getBinding().breakTypeLayout.breakTypeSelector.divider.visibility = View.GONE
        val imgArrow = getBinding().breakTypeLayout.breakTypeSelector.header.imgArrow
        imgArrow.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.icArrow))
        val expandableLayout = getBinding().breakTypeLayout.breakTypeSelector.expandablePicker
        getBinding().breakTypeLayout.breakTypeSelector.header.root.setOnClickListener { view ->
            toggleBreakTypePicker(
                this,
                expandableLayout,
                imgArrow,
                view
            )
        }

        val breakTypeBreakPicker = getBinding().breakTypeLayout.breakTypeSelector.pickers.typePicker

        breakTypeBreakPicker.minValue = 0
        breakTypeBreakPicker.maxValue = TimeClockHelper.getPaidStatusOptions().size - 1
        // Same offset as the label: the picker is zero-based and the stored type is one-based.
        breakTypeBreakPicker.value = companySettings.breakType - 1
        breakTypeBreakPicker.displayedValues = TimeClockHelper.getPaidStatusOptions().toTypedArray()

        // Both arguments passed on are the same picker; only breakTypeBreakPicker is read.
        breakTypeBreakPicker.setOnValueChangedListener { picker, _, _ ->
            onBreakTypeChanged(this, breakTypeBreakPicker, picker)
        }
    }

    private fun toggleBreakTypePicker(
        activity: JaltaLorActivity,
        breakTypeExpandableLayout: ExpandableLayout,
        breakTypeImgArrow: ImageView,
        view: View,
    ) {
        activity.rotateArrow(breakTypeExpandableLayout.isExpanded, breakTypeImgArrow)
        breakTypeExpandableLayout.setExpanded(!breakTypeExpandableLayout.isExpanded)
    }

    private fun onBreakTypeChanged(
        activity: JaltaLorActivity,
        breakTypeBreakPicker: NumberPicker,
        picker: NumberPicker,
    ) {
        activity.getBinding().breakTypeLayout.breakTypeSelector.header.textHours.text =
            TimeClockHelper.getPaidStatusOptions()[breakTypeBreakPicker.value]
        // Converts back to one-based: picker value 1 stores breakType 2.
        activity.companySettings.breakType = breakTypeBreakPicker.value + 1
        activity.updateSaveButton()
    }

    private fun onCancelClick(activity: JaltaLorActivity, view: View) {
        // Finishes without calling updateCompanySettings and returns the same RESULT_OK that a
        // successful save sets.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * Shows progress and disables save so a second tap cannot send again; onSaveResult either
     * finishes the activity or re-enables the button through showSaveError.
     */
    private fun onSaveClick(activity: JaltaLorActivity, view: View) {
        activity.getBinding().progressBar.showView()
        activity.viewModel.updateCompanySettings(activity.companySettings)
        activity.btnSave.isEnabled = false
        activity.btnSave.setTextColor(ContextCompat.getColor(activity, ColorRes.textDisabled))
    }

    /**
     * Toggles the fixed-length panel: when visible it adds a 24dp left margin to contentContainer
     * and shows the length row and divider; otherwise it clears the margin and sets both to GONE.
     */
    private fun setPanelVisible(visible: Boolean) {
        val layoutParams = getBinding().contentContainer.layoutParams as ViewGroup.MarginLayoutParams

        var visibility = View.VISIBLE
        if (visible) {
            layoutParams.setMargins(KeyboardUtils.dpToPx(24.0f, this), 0, 0, 0)
        } else {
            layoutParams.setMargins(0, 0, 0, 0)
            visibility = View.GONE
        }
        getBinding().contentContainer.layoutParams = layoutParams
        getBinding().breakLengthLayout.root.visibility = visibility
        // The length label is re-translated on every call, whichever way the panel is switched.
        getBinding().breakLengthLayout.header.textLabel.text = LocalizedLabels.translate("length")
        getBinding().lengthDivider.visibility = visibility
    }

    /**
     * A collapsed block turns the arrow to -180 degrees and an expanded one turns it back to 0,
     * animated each time.
     */
    private fun rotateArrow(isExpanded: Boolean, imageView: ImageView) {
        if (!isExpanded) {
            imageView.animate().rotation(-180f).start()
        } else {
            imageView.animate().rotation(0f).start()
        }
    }

    private fun openBreakRules(activity: JaltaLorActivity, view: View) {
        // No result is awaited; onResume reloads the settings when this activity comes back to the
        // front.
        val intent = Intent(activity, BreakRuleActivity::class.java)
        activity.startActivity(intent)
    }

    private fun onSaveResult(activity: JaltaLorActivity, result: UiMessage) {
        // Progress is hidden for every result; UiMessage cases other than Success and Error only
        // do this.
        activity.getBinding().progressBar.hideView()

        when (result) {
            is UiMessage.Success -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            is UiMessage.Error -> {
                activity.showSaveError()
            }
            else -> {}
        }
    }

    private fun refreshIfStackEmpty(activity: JaltaLorActivity) {
        // Reloads only when the last fragment has left, not on each back-stack change.
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            activity.viewModel.refreshCompanySettings()
        }
    }

    private fun showSaveError() {
        // Re-enables save so the user can retry with the same edited companySettings.
        updateSaveButton()
        showDelayedMessage(
            LocalizedLabels.translateId(StringRes.saveErrorTitle),
            LocalizedLabels.translateId(StringRes.saveErrorMessage),
            -1
        )
    }

    private fun updateSaveButton() {
        // The colour changes only on the switch from disabled to enabled, so repeated edits do not
        // set it again.
        if (!btnSave.isEnabled) {
            getBinding().toolbar.btnSave.setTextColor(ContextCompat.getColor(this, ColorRes.textEnabled))
        }
        btnSave.isEnabled = true
    }

    private fun showDelayedMessage(title: String, message: String?, color: Int) {
        // Only errors thrown while posting are caught; the message itself runs 150 ms later,
        // outside this try block.
        try {
            Handler(Looper.getMainLooper()).postDelayed({
                showMessage(
                    this, title, message, color
                )
            }, 150L)
        } catch (exception: Exception) {
        }
    }

    private fun showMessage(
        activity: JaltaLorActivity,
        title: String,
        message: String?,
        color: Int,
    ) {
        // Returns quietly once binding is cleared, so a message still pending after onDestroy
        // shows nothing.
        val mainContainer = activity.binding?.mainContainer ?: return
        showInfoSnackbar(activity, mainContainer, title, message, color)
    }

}
