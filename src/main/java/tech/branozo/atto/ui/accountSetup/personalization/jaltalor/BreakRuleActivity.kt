/*
 * Lets the user pick one of four break rules for the company settings and save it. setUpView
 * inflates the layout, labels the four option rows and wires their clicks, then observes the
 * SettingsViewModel. Each settings emission is kept in companySettings and shown on the checkboxes
 * through selectRule. A row click also goes through selectRule, which writes the rule number into
 * that same settings object, and it unlocks the Select button. Select saves the object and shows
 * progress until a UI state message arrives, and the screen closes on success.
 */
package tech.branozo.atto.ui.accountSetup.personalization.jaltalor

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.config.LocalizedLabels
import app.ui.binding.MainContentBinding
import app.extensions.hideView
import app.extensions.showView
import javax.inject.Inject
import app.res.StringRes
import app.common.resource.UiMessage
import app.settings.SettingsViewModel
import tech.branozo.atto.database.models.CompanySettingsTable
import utils.KeyboardUtils

class BreakRuleActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var _binding: MainContentBinding? = null
    /**
     * Non-null view of _binding, valid only between setUpView and onDestroy; it throws once
     * onDestroy clears the backing field.
     */
    private val binding: MainContentBinding get() = _binding!!
    private lateinit var manualCheckBox: AppCompatCheckBox
    private lateinit var automaticCheckBox: AppCompatCheckBox
    private lateinit var customCheckBox: AppCompatCheckBox
    private lateinit var advancedRow: AppCompatCheckBox

    private lateinit var btnSelect: TextView
    /**
     * Last settings object received from the view model. selectRule edits its breakRule in place
     * and handleSelectClick sends this same object to be saved, so nothing can be saved until the
     * first emission arrives.
     */
    private var companySettings: CompanySettingsTable? = null

    /**
     * Lazy, so the factory is read on first use in setUpView and not at construction, when the
     * lateinit field is still unset.
     */
    private val viewModel: SettingsViewModel by lazy { createViewModel() }


    override fun setUpView() {
        _binding = MainContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.statusText.text = LocalizedLabels.translate("options")
        binding.toolbarSection.txtTitle.text = LocalizedLabels.translate("break_rule")
        // Reserves 95dp, converted to pixels, on both sides of the toolbar title.
        binding.toolbarSection.txtTitle.setPadding(
            KeyboardUtils.dpToPx(95f, this),
            0,
            KeyboardUtils.dpToPx(95f, this),
            0
        )
        binding.toolbarSection.btnBack.setOnClickListener { handleBackClick(it) }

        btnSelect = binding.toolbarSection.txtEdit
        btnSelect.visibility = View.VISIBLE
        btnSelect.setTextColor(
            ContextCompat.getColor(
                this,
                StringRes.inactiveText
            )
        )
        btnSelect.text = LocalizedLabels.translate("select")
        // Starts disabled and drawn in inactiveText. Only enableSelectButton turns it on, so
        // Select stays inert until the user picks a rule other than the one already checked.
        btnSelect.isEnabled = false
        btnSelect.setOnClickListener { handleSelectClick(it) }
        btnSelect.isClickable = false

        // Break rule checkboxes
        manualCheckBox = binding.panelSection.checkBox
        automaticCheckBox = binding.contentSection.checkBox
        customCheckBox = binding.footerSection.checkBox
        advancedRow = binding.headerSection.checkBox

        // Set up title and description for each break rule option
        binding.panelSection.txtTitle.text = LocalizedLabels.translate("manual")
        binding.panelSection.txtDescription.text = LocalizedLabels.translate("manual_break_description")
        binding.panelSection.root.setOnClickListener { handleManualClick(it) }

        binding.contentSection.txtTitle.text = LocalizedLabels.translate("automatic")
        binding.contentSection.txtDescription.text = LocalizedLabels.translate("automatic_break_description")
        binding.contentSection.root.setOnClickListener { handleAutomaticClick(it) }

        binding.footerSection.txtTitle.text = LocalizedLabels.translate("custom")
        binding.footerSection.txtDescription.text = LocalizedLabels.translate("custom_break_description")
        binding.footerSection.root.setOnClickListener { handleCustomClick(it) }

        binding.headerSection.txtTitle.text = LocalizedLabels.translate("advanced")
        binding.headerSection.txtDescription.text = LocalizedLabels.translate("advanced_break_description")
        binding.headerSection.root.setOnClickListener { handleAdvancedClick(it) }
        binding.headerSection.divider.visibility = View.GONE

        // Each emission replaces companySettings and re-checks the boxes, so a re-emission before
        // saving replaces an unsaved pick with the stored rule.
        viewModel.companySettingsLive.observe(this) { settings ->
            onSettingsChanged(settings)
        }
        viewModel.getUiState().observe(this) { message ->
            onUiStateChanged(message)
        }
    }

    /**
     * Stores the rule in companySettings, when it is loaded, and checks exactly one box: 1 manual,
     * 2 automatic, 3 custom, 4 the advanced row. Any other value is still stored but leaves every
     * box as it was.
     */
    private fun selectRule(breakRule: Int) {
        companySettings?.breakRule = breakRule
        when (breakRule) {
            1 -> {
                manualCheckBox.isChecked = true
                automaticCheckBox.isChecked = false
                customCheckBox.isChecked = false
                advancedRow.isChecked = false
            }
            2 -> {
                manualCheckBox.isChecked = false
                automaticCheckBox.isChecked = true
                customCheckBox.isChecked = false
                advancedRow.isChecked = false
            }
            3 -> {
                automaticCheckBox.isChecked = false
                manualCheckBox.isChecked = false
                customCheckBox.isChecked = true
                advancedRow.isChecked = false
            }
            4 -> {
                automaticCheckBox.isChecked = false
                manualCheckBox.isChecked = false
                customCheckBox.isChecked = false
                advancedRow.isChecked = true
            }
        }
    }

    private fun enableSelectButton() {
        btnSelect.isEnabled = true
        btnSelect.isClickable = true
        btnSelect.setTextColor(
            ContextCompat.getColor(
                this,
                StringRes.activeText
            )
        )
    }

    private fun createViewModel() = ViewModelProvider(this, viewModelFactory)[SettingsViewModel::class.java]

    // --- Click Handlers ---
    private fun handleBackClick(it: View) {
        onBackPressed()
    }

    /**
     * If no settings have arrived yet, the click is ignored and no progress is shown.
     */
    private fun handleSelectClick(it: View) {
        companySettings?.let {
            binding.progressBar.showView()
            viewModel.saveCompanySettings(it)
        }
    }

    private fun handleManualClick(it: View) {
        // The handler acts only when the box is unchecked, so clicking the current rule neither
        // changes state nor enables Select. For example, with loaded rule 2, clicking Automatic
        // does nothing, while clicking Manual checks it, stores 1 and enables Select; the other
        // three handlers follow the same pattern.
        if (!manualCheckBox.isChecked) {
            selectRule(1)
            enableSelectButton()
        }
    }

    private fun handleAutomaticClick(it: View) {
        if (!automaticCheckBox.isChecked) {
            selectRule(2)
            enableSelectButton()
        }
    }

    private fun handleCustomClick(it: View) {
        if (!customCheckBox.isChecked) {
            selectRule(3)
            enableSelectButton()
        }
    }

    private fun handleAdvancedClick(it: View) {
        if (!advancedRow.isChecked) {
            selectRule(4)
            enableSelectButton()
        }
    }

    // --- ViewModel Observers ---
    private fun onSettingsChanged(settings: CompanySettingsTable?) {
        companySettings = settings
        settings?.let { selectRule(it.breakRule) }
    }

    private fun onUiStateChanged(uiMessage: UiMessage?) {
        // Progress is hidden for every message, null included, and only Success leaves the screen;
        // an Error keeps the user here with the current pick.
        binding.progressBar.hideView()
        when (uiMessage) {
            is UiMessage.Success -> onBackPressed()
            is UiMessage.Error -> {}
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so views are not held after destruction; later access through binding
        // would throw.
        _binding = null
    }

}
