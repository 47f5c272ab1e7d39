/*
 * Shows which roles (admins, managers, employees) may manage manual entries, and lets the user
 * change them, using a CompanySettingsTable read from the presenter when the view is created.
 * onCreateView copies the stored flags into the switch and the three checkboxes, then wires the
 * click handlers. Each role or switch handler changes the shared companySettings object and then
 * calls saveCompanySettings. That call hands the object to the presenter and schedules a sync.
 * When presenter.canEditRoles() is false, the handlers make no role change and show a paywall
 * sheet instead.
 */
package app.roles

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import app.ui.base.PresenterFragment
import app.ui.binding.PanelLayoutBinding
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.extensions.showPaywallSheet
import app.settings2.CompanySettingsContract
import plan.PlanExpiredDialog
import tech.branozo.atto.database.models.CompanySettingsTable
import work.WorkScheduler

class RoleSettingsFragment : PresenterFragment<CompanySettingsContract>(), CompanySettingsView {

    private var binding: PanelLayoutBinding? = null
    /**
     * Uses !!, so any access before onCreateView or after onDestroy nulls binding throws.
     */
    private val viewBinding: PanelLayoutBinding
        get() = binding!!

    private lateinit var companySettings: CompanySettingsTable

    /**
     * Set in onAttach so saveCompanySettings can schedule the sync; while it is null, the sync is
     * skipped.
     */
    private var context: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PanelLayoutBinding.inflate(inflater, container, false)

        val labels = LocalizedLabels

        // Content view
        viewBinding.titleView.text = labels.translate("manual_entries_description_message_v2")
        viewBinding.subtitleView.text = labels.translate("roles")

        viewBinding.progressBinding.manualEntriesLabel.text = labels.translate("manual_entries")

        viewBinding.progressBinding.backButton.setOnClickListener(::onBackButtonClick)

        // The badge is made visible only for non-subscribers; otherwise it keeps its layout
        // default.
        if (!FeatureFlags.isSubscribed()) {
            viewBinding.progressBinding.proBadge.visibility = View.VISIBLE
        }

        viewBinding.progressBinding.trialExpiredText.text = labels.translate("trial_expired")
        viewBinding.progressBinding.upgradeButton.text = labels.translate("upgrade_btn")
        viewBinding.progressBinding.upgradeButton.setOnClickListener(::onUpgradeButtonClick)
        viewBinding.progressBinding.trialUpgradeButton.setOnClickListener(::onTrialUpgradeClick)

        // Switch view

        companySettings = presenter.companySettings!!

        // companySettings has been assigned from the presenter just above; the checks below read
        // it directly.
        viewBinding.switchBinding.label.text = labels.translate("manual_entries")
        // The switch state also decides whether the role rows are shown at all.
        if (companySettings.isAllowManualEntries) {
            setRoleRowsVisibility(View.VISIBLE)
            viewBinding.switchBinding.manualEntriesSwitch.isChecked = true
        } else {
            setRoleRowsVisibility(View.GONE)
            viewBinding.switchBinding.manualEntriesSwitch.isChecked = false
        }

        // Roles view
        var adminCheckBox = viewBinding.headerBinding.adminCheckBox
        adminCheckBox.isChecked = companySettings.isManageEntriesAdmin

        var managerCheckBox = viewBinding.actionBinding.managerCheckBox
        managerCheckBox.isChecked = companySettings.isManageEntriesManager

        var employeeCheckBox = viewBinding.footerBinding.employeeCheckBox
        employeeCheckBox.isChecked = companySettings.isManageEntriesEmployee

        // Admin role view
        viewBinding.headerBinding.adminLabel.text = labels.translate("admins")
        // The whole row takes the click, so every toggle goes through the edit-access check in the
        // handler.
        viewBinding.headerBinding.root.setOnClickListener { onAdminRoleClick(adminCheckBox) }

        // Manager role view
        viewBinding.actionBinding.managerLabel.text = labels.translate("managers")
        viewBinding.actionBinding.root.setOnClickListener { onManagerRoleClick(managerCheckBox) }

        // Employee role view
        viewBinding.footerBinding.employeeLabel.text = labels.translate("employees")
        viewBinding.footerBinding.employeeHint.visibility = View.GONE
        viewBinding.footerBinding.root.setOnClickListener { onEmployeeRoleClick(employeeCheckBox) }

        // The listener is attached after the initial isChecked assignments, so those assignments
        // do not trigger a save.
        viewBinding.switchBinding.manualEntriesSwitch.setOnCheckedChangeListener { button, isChecked ->
            onManualEntriesToggled(adminCheckBox, managerCheckBox, employeeCheckBox, button, isChecked)
        }

        // Without edit access, manual entries stay enabled for every role
        if (!presenter.canEditRoles()) {
            // These writes change only the in-memory settings; nothing is saved for the checkboxes
            // themselves.
            adminCheckBox.isChecked = true
            companySettings.isManageEntriesAdmin = adminCheckBox.isChecked

            managerCheckBox.isChecked = true
            companySettings.isManageEntriesManager = managerCheckBox.isChecked

            employeeCheckBox.isChecked = true
            companySettings.isManageEntriesEmployee = employeeCheckBox.isChecked

            // This runs after the listener is attached. If the switch was off, turning it on fires
            // onManualEntriesToggled(true), which sets all role flags to true and saves them.
            viewBinding.switchBinding.manualEntriesSwitch.isChecked = true
            setRoleRowsVisibility(View.VISIBLE)
        }

        return viewBinding.root
    }

    /**
     * Flips the checkbox, copies its new state into the matching flag, and persists it. The
     * manager and employee handlers follow the same pattern.
     */
    private fun onAdminRoleClick(adminCheckBox: AppCompatCheckBox) {
        if (presenter.canEditRoles()) {
            adminCheckBox.isChecked = !adminCheckBox.isChecked
            companySettings.isManageEntriesAdmin = adminCheckBox.isChecked
            saveCompanySettings()
        } else {
            showPaywallSheet(parentFragmentManager, presenter.paywallFeature)
        }
    }

    private fun onManagerRoleClick(managerCheckBox: AppCompatCheckBox) {
        if (presenter.canEditRoles()) {
            managerCheckBox.isChecked = !managerCheckBox.isChecked
            companySettings.isManageEntriesManager = managerCheckBox.isChecked
            saveCompanySettings()
        } else {
            showPaywallSheet(parentFragmentManager, presenter.paywallFeature)
        }
    }

    private fun onEmployeeRoleClick(employeeCheckBox: AppCompatCheckBox) {
        if (presenter.canEditRoles()) {
            employeeCheckBox.isChecked = !employeeCheckBox.isChecked
            companySettings.isManageEntriesEmployee = employeeCheckBox.isChecked
            saveCompanySettings()
        } else {
            showPaywallSheet(parentFragmentManager, presenter.paywallFeature)
        }
    }

    /**
     * Keeps the switch, the three checkboxes, the role flags and row visibility in step, then
     * saves.
     */
    private fun onManualEntriesToggled(adminCheckBox: AppCompatCheckBox, managerCheckBox: AppCompatCheckBox,
                                       employeeCheckBox: AppCompatCheckBox, button: CompoundButton, isChecked: Boolean) {
        companySettings.isAllowManualEntries = isChecked

        if (!isChecked) {
            if (!presenter.canEditRoles()) {
                button.isChecked = true
                showPaywallSheet(parentFragmentManager, presenter.paywallFeature)
            } else {
                // Turning manual entries off clears every role, in both the model and the
                // checkboxes.
                companySettings.isManageEntriesAdmin = false
                companySettings.isManageEntriesManager = false
                companySettings.isManageEntriesEmployee = false

                adminCheckBox.isChecked = false
                managerCheckBox.isChecked = false
                employeeCheckBox.isChecked = false

                setRoleRowsVisibility(View.GONE)
                saveCompanySettings()
            }
        } else {
            // Turning it on enables all three roles; earlier per-role choices are not restored.
            companySettings.isManageEntriesAdmin = true
            companySettings.isManageEntriesManager = true
            companySettings.isManageEntriesEmployee = true

            adminCheckBox.isChecked = true
            managerCheckBox.isChecked = true
            employeeCheckBox.isChecked = true

            setRoleRowsVisibility(View.VISIBLE)
            saveCompanySettings()
        }
    }

    /**
     * Applies one visibility to the subtitle, the empty view, the three role rows and the content
     * view, so they appear or hide together.
     */
    private fun setRoleRowsVisibility(visibility: Int) {
        viewBinding.subtitleView.visibility = visibility
        viewBinding.emptyView.visibility = visibility
        viewBinding.headerBinding.root.visibility = visibility
        viewBinding.actionBinding.root.visibility = visibility
        viewBinding.footerBinding.root.visibility = visibility
        viewBinding.contentView.visibility = visibility
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding; any later viewBinding access throws.
        binding = null
    }

    private fun saveCompanySettings() {
        // Hands the settings to the presenter first, then queues the sync work with the attached
        // context.
        presenter.updateCompanySettings(companySettings)
        context?.let { WorkScheduler.scheduleSyncCompanySettings(it) }
    }

    private fun onBackButtonClick(view: View) {
        goBack()
    }

    private fun onUpgradeButtonClick(view: View) {
        showPlanExpiredDialog()
    }

    private fun onTrialUpgradeClick(view: View) {
        showPlanExpiredDialog()
    }

    fun showPlanExpiredDialog() {
        // Shown through childFragmentManager, so the dialog is tied to this fragment.
        PlanExpiredDialog.newInstance()
            .show(childFragmentManager, "PlanExpiredDialog")
    }

    fun goBack() {
        activity?.onBackPressed()
    }

    companion object Factory {

        /**
         * Attaches an empty argument Bundle; the fragment reads all its data from the presenter
         * instead.
         */
        fun newInstance(): RoleSettingsFragment {
            val fragment = RoleSettingsFragment()

            val bundle = Bundle()
            fragment.arguments = bundle

            return fragment
        }
    }
}
