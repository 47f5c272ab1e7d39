/*
 * Screen where the user picks one of four break rules for the company settings. Settings arrive
 * through companySettingsLive and are kept in one field. A row tap writes the new rule code into
 * that same object, checks only the matching box and enables Select. Select shows the progress bar
 * and hands the object to saveCompanySettings. The result arrives on uiMessageLive: progress is
 * hidden, and only Success refreshes the parent and leaves the screen. The custom and advanced
 * rows open a paywall sheet instead while the view model reports them disabled.
 */
package ui.breakrule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.common.resource.UiMessage
import app.config.LocalizedLabels
import app.extensions.hideView
import app.extensions.showPaywallSheet
import app.extensions.showView
import app.res.StringRes
import app.settings.SettingsViewModel
import app.ui.base.BaseFragment
import app.ui.binding.LoadingBinding
import utils.KeyboardUtils
import javax.inject.Inject
import tech.branozo.atto.database.models.CompanySettingsTable

// The view model's values under the names this screen reads them by.
private val SettingsViewModel.uiMessageLive get() = saveStateLive
private fun SettingsViewModel.getCustomBreaksValue() = customBreaksValue
private fun SettingsViewModel.getIxvoZoValue() = ixvoZoValue

class BreakRuleFragment : BaseFragment() {

    private var _binding: LoadingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, while _binding is set. Any access outside
     * that window throws from the !! operator.
     */
    private val binding get() = _binding!!

    /**
     * Rule taps mutate this object in place, and Select saves it. While it is null, taps still
     * move the checkboxes but Select does nothing.
     */
    private var companySettings: CompanySettingsTable? = null

    /**
     * Lazy, so the factory in the lateinit field below is read only on first use in onViewCreated,
     * after injection.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SettingsViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var manualCheckBox: AppCompatCheckBox
    private lateinit var automaticCheckBox: AppCompatCheckBox
    private lateinit var customCheckBox: AppCompatCheckBox
    private lateinit var advancedRow: AppCompatCheckBox
    private lateinit var btnSelect: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = LoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.messageText.apply {
            text = LocalizedLabels.translate("options")
        }

        binding.toolbarView.titleView.text = LocalizedLabels.translate("break_rule")
        binding.toolbarView.titleView.setPadding(
            KeyboardUtils.dpToPx(95F, requireContext()),
            0,
            KeyboardUtils.dpToPx(95F, requireContext()),
            0,
        )

        binding.toolbarView.backButton.setOnClickListener {
            handleBackClick(it)
        }

        // Select starts grey and disabled. Only setSelectButtonActive enables it, and nothing
        // disables it again.
        btnSelect = binding.toolbarView.selectButton
        btnSelect.visibility = View.VISIBLE
        btnSelect.setTextColor(ContextCompat.getColor(requireContext(), StringRes.disabledTextColor))
        btnSelect.text = LocalizedLabels.translate("select")
        btnSelect.isEnabled = false
        btnSelect.setOnClickListener {
            handleSelectClick(it)
        }
        // Set after setOnClickListener because that call makes the view clickable again.
        btnSelect.isClickable = false

        // The reused layout rows map to rules: summaryView is manual, filterView automatic,
        // footerView custom and headerView advanced.
        manualCheckBox = binding.summaryView.checkBox
        automaticCheckBox = binding.filterView.checkBox
        customCheckBox = binding.footerView.checkBox
        advancedRow = binding.headerView.checkBox

        binding.summaryView.titleText.text = LocalizedLabels.translate("manual")
        binding.summaryView.descriptionText.text = LocalizedLabels.translate("manual_break_description")
        binding.summaryView.root.setOnClickListener {
            handleManualClick(it)
        }
        binding.filterView.titleText.text = LocalizedLabels.translate("automatic")
        binding.filterView.descriptionText.text = LocalizedLabels.translate("automatic_break_description")
        binding.filterView.root.setOnClickListener {
            handleAutomaticClick(it)
        }

        binding.footerView.titleText.text = LocalizedLabels.translate("custom")
        binding.footerView.descriptionText.text = LocalizedLabels.translate("custom_break_description")
        binding.footerView.root.setOnClickListener {
            handleCustomClick(it)
        }

        binding.headerView.titleText.text = LocalizedLabels.translate("advanced")
        binding.headerView.descriptionText.text = LocalizedLabels.translate("advanced_break_description")
        binding.headerView.root.setOnClickListener {
            handleAdvancedClick(it)
        }

        binding.headerView.divider.visibility = View.GONE

        // Each emission replaces the stored settings and re-checks the boxes from its breakRule.
        viewModel.companySettingsLive.observe(viewLifecycleOwner) { settings ->
           applyCompanySettings(settings)
        }
        viewModel.uiMessageLive.observe(viewLifecycleOwner) {
            handleSaveResult(it)
        }
    }

    private fun handleBackClick(v: View) {
        activity?.onBackPressed()
    }

    private fun handleSelectClick(v: View) {
        companySettings?.let { settings ->
            binding.progressBar.showView()
            viewModel.saveCompanySettings(settings)
        }
    }

    private fun handleManualClick(v: View) {
        // Tapping the rule that is already checked changes nothing and does not enable Select.
        if (!manualCheckBox.isChecked) {
            applyBreakRule(1)
            setSelectButtonActive()
        }
    }

    private fun handleAutomaticClick(v: View) {
        if (!automaticCheckBox.isChecked) {
            applyBreakRule(2)
            setSelectButtonActive()
        }
    }

    private fun handleCustomClick(v: View) {
        // Unless custom breaks are enabled, the paywall sheet opens with customBreaksValue and the
        // selection stays as it was.
        if (!viewModel.isCustomBreaksEnabled) {
            parentFragmentManager.showPaywallSheet(viewModel.getCustomBreaksValue())
        } else {
            if (!customCheckBox.isChecked) {
                applyBreakRule(3)
                setSelectButtonActive()
            }
        }
    }

    private fun handleAdvancedClick(v: View) {
        // Same gating as the custom row, using isIxvoZoEnabled and ixvoZoValue.
        if (!viewModel.isIxvoZoEnabled) {
            parentFragmentManager.showPaywallSheet(viewModel.getIxvoZoValue())
        } else {
            if (!advancedRow.isChecked) {
                applyBreakRule(4)
                setSelectButtonActive()
            }
        }
    }

    private fun applyCompanySettings(settings: CompanySettingsTable?) {
        companySettings = settings
        // A null emission clears the stored settings but leaves the checkboxes as they were.
        settings?.let {
            applyBreakRule(it.breakRule)
        }
    }

    // Rule codes: 1 manual, 2 automatic, 3 custom, 4 advanced; only the matching box stays checked.
    private fun applyBreakRule(breakRule: Int) {
        // For example, applyBreakRule(3) stores 3 and checks only the custom box. A code outside 1
        // to 4 is still stored, but it leaves every box unchanged.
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

    private fun handleSaveResult(message: UiMessage) {
        // Progress is hidden for every message. After an error the screen stays open with the
        // unsaved selection, and Select stays enabled.
        binding.progressBar.hideView()
        when (message) {
            is UiMessage.Success -> {
                // Calls the parent's onResume directly so it reruns that logic before this screen
                // is popped.
                parentFragment?.onResume()
               activity?.onBackPressed()
            }
            is UiMessage.Error -> Unit
            else -> Unit
        }
    }

    private fun setSelectButtonActive()
    {
        btnSelect.isEnabled = true
        btnSelect.isClickable = true
        btnSelect.setTextColor(ContextCompat.getColor(requireContext(), StringRes.enabledTextColor))
    }

    companion object {

        /**
         * Builds the fragment with an empty arguments bundle, so it depends only on the view
         * model's data.
         */
        fun newInstance() =
            BreakRuleFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
