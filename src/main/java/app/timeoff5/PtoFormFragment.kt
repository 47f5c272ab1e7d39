/*
 * Shows the company's time-off codes, taken from the presenter, in a list, along with two
 * company-setting switches for time-off requests and manager approval. onCreateView inflates the
 * binding, sets translated labels, loads companyPtos, wires buttons, then calls setupViews to
 * build the adapter and observe the view model. Settings arrive through companySettingsLive and
 * are cached in companySettings. Each switch handler changes that cached object in place and saves
 * it, showing the progress bar until saveStateLive emits. Opening or adding a code replaces
 * fl_content with TimeOffCodeFragment in the child fragment manager, and onDataBack reloads the
 * list from the presenter.
 */
package app.timeoff5

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.resource.UiMessage
import app.company2.CompanyView
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.extensions.hideView
import app.extensions.normalizeWords
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen
import app.extensions.showPaywallSheet
import app.extensions.showView
import app.res.ResourceIds
import app.res.ResourceIds2
import app.response.BaseView
import app.settings.SettingsViewModel
import app.ui.base.PresenterFragment
import app.ui.binding.ListScreenBinding4
import plan.PlanExpiredDialog
import app.timesheets.adapter.PtoCodeAdapter
import timeoffview.TimeOffView
import javax.inject.Inject
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.RallaVelResponse
import timeoff.ui.TimeOffCodeFragment

class PtoFormFragment : PresenterFragment<CompanyView>(), TimeOffView, BaseView {
    /**
     * Must be injected before viewModel is first read, because the lazy delegate passes it to
     * ViewModelProvider.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private var _binding: ListScreenBinding4? = null

    /**
     * Throws if used while _binding is null, that is before onCreateView or after onDestroy.
     */
    private val binding: ListScreenBinding4 get() = _binding!!

    private lateinit var adapter: PtoCodeAdapter

    private lateinit var rcvPTOCodes: RecyclerView

    private lateinit var context: Context
    private var ptoCount = 0

    /**
     * Built on first access, which happens in setupViews, after injection and attachment.
     */
    private val viewModel by lazy { createViewModel() }

    /**
     * Stays null until the first non-null settings emission. Until then the manager-approval
     * toggle does nothing and the requests toggle only shows or hides rows.
     */
    private var companySettings: CompanySettingsTable? = null

    /**
     * Replaced from presenter.shifts in onCreateView and onDataBack, and passed as "companyPTOs"
     * to every TimeOffCodeFragment this screen opens.
     */
    private var companyPtos = mutableListOf<RallaVelResponse>()

    private fun setupViews() {
        binding.summarySection.txtEdit.hideView()

        rcvPTOCodes = binding.itemList

        ptoCount = companyPtos.size
        // An empty list hides both the subtitle and the list.
        if (companyPtos.isEmpty()) setPlaceholderVisibility(View.GONE)

        adapter = PtoCodeAdapter(context, companyPtos, null) { timeOff ->
            showRalleLor(
                timeOff
            )
        }
        rcvPTOCodes.adapter = adapter

        // Observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewModel.companySettingsLive.observe(viewLifecycleOwner, Function1 { settings ->
            applyCompanySettings(settings)
        })

        // Every emission hides the progress bar, whatever message it carries.
        viewModel.saveStateLive.observe(viewLifecycleOwner, Function1 { message ->
            hideProgressBar(message)
        })

        // applyCompanySettings sets isChecked in code, which can also fire these listeners. That
        // is why both handlers return early when the new state already matches the cached setting.
        binding.footerSection.timeOffRequestsSwitch.setOnCheckedChangeListener { button, checked ->
            onTimeOffRequestsToggled(button, checked)
        }

        binding.listHeaderSection.managerApprovalSwitch.setOnCheckedChangeListener { button, checked ->
            onManagerApprovalToggled(button, checked)
        }
    }

    private fun onManagerApprovalToggled(button: CompoundButton?, isChecked: Boolean) {
        val settings = companySettings
        // Skips saving when no settings are cached or when the state is unchanged.
        if (settings == null || isChecked == settings.isTimeOffRequireManagerApproval) {
            return
        }

        // Mutates the cached object, so companySettings already holds the new value before the
        // save finishes.
        settings.isTimeOffRequireManagerApproval = isChecked

        if (settings != null) {
            binding.progressBar.showView()
        }

        viewModel.saveCompanySettings(settings)
    }

    private fun showRalleLor(timeOff: RallaVelResponse) {
        // Codes without a companyId are not opened.
        if (timeOff.companyId == null) return
        val details = TimeOffCodeFragment.newInstance()
        // The detail screen gets both the tapped code and the full list. The add path at 167
        // passes only the list.
        details.arguments = bundleOf("timeOff" to timeOff, "companyPTOs" to companyPtos)
        replaceFragment(
            childFragmentManager,
            ResourceIds.fl_content,
            details,
            "RalleLorFragment",
            true
        )
    }

    private fun applyCompanySettings(settings: CompanySettingsTable?) {
        if (settings == null) {
            return
        }

        companySettings = settings
        // A null flag counts as off: the manager-approval rows are hidden and the requests switch
        // shows unchecked.
        val isTimeOffRequestsEnabled = settings.isTimeOffRequests ?: false
        animateManagerApproval(isTimeOffRequestsEnabled)

        // The switch shows as on only when the company setting is true and presenter.isEnabled is
        // true. A stored true with isEnabled false displays as off.
        binding.footerSection.timeOffRequestsSwitch.isChecked =
            isTimeOffRequestsEnabled && presenter.isEnabled
        binding.listHeaderSection.managerApprovalSwitch.isChecked =
            settings.isTimeOffRequireManagerApproval ?: false
    }

    private fun hideProgressBar(uiMessage: UiMessage?) {
        binding.progressBar.hideView()
    }

    private fun onTimeOffRequestsToggled(button: CompoundButton?, isChecked: Boolean) {
        // When presenter.isEnabled is false, the toggle opens the paywall sheet and forces the
        // switch back off without touching settings.
        if (!presenter.isEnabled) {
            // Feature not available: offer the paywall and revert the switch
            showPaywallSheet(parentFragmentManager, presenter.currency)
            button?.isChecked = false
        } else {
            val settings = companySettings
            // Same unchanged-state guard as the manager-approval handler. With no cached settings
            // nothing is saved, but the rows below still follow the switch.
            if (settings != null && isChecked == settings.isTimeOffRequests) {
                return
            }

            settings?.isTimeOffRequests = isChecked

            if (settings != null) {
                binding.progressBar.showView()
                viewModel.saveCompanySettings(settings)
            }

            // The manager-approval rows follow the switch at once, without waiting for the save
            // result.
            animateManagerApproval(isChecked)
        }
    }

    private fun createViewModel(): SettingsViewModel {
        return ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)
    }

    private fun onAddTimeOffClicked(it: View) {
        // Adding a code depends on presenter.hasOvertime(). Otherwise the paywall sheet is shown.
        if (presenter.hasOvertime()) {
            val createShift = TimeOffCodeFragment.newInstance()
            createShift.arguments = bundleOf("companyPTOs" to companyPtos)
            replaceFragment(
                childFragmentManager,
                ResourceIds.fl_content,
                createShift,
                "RalleLorFragment",
                true
            )
        } else {
            showPaywallSheet(parentFragmentManager, presenter.timezone)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    companion object {
        fun newInstance(): PtoFormFragment {
            return PtoFormFragment().apply {
                // Starts with an empty argument bundle; this screen reads no arguments.
                arguments = Bundle()
            }
        }
    }

    private fun onBackClicked(view: View) {
        // Hides the keyboard attached to this screen's window before handing the back action to
        // the activity.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        activity?.onBackPressed()
    }

    /**
     * Both upgrade buttons open the same plan-expired dialog.
     */
    private fun onUpgradeClicked(view: View) {
        showPlanExpiredDialog()
    }

    private fun onFooterUpgradeClicked(view: View) {
        showPlanExpiredDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = ListScreenBinding4.inflate(inflater, container, false)
        val labels = LocalizedLabels
        binding.titleText.text = labels.translate("add_time_off_code").normalizeWords()
        binding.subtitleText.text = labels.translate("time_off_codes").normalizeWords()
        binding.footerSection.timeOffRequestsLabel.text = labels.translateId(ResourceIds2.time_off_requests)
        binding.footerText.text = labels.translateId(ResourceIds2.footer_text)
        binding.listHeaderSection.managerApprovalLabel.text = labels.translateId(ResourceIds2.manager_approval)
        binding.managerApprovalDescription.text = labels.translateId(ResourceIds2.manager_approval_description)
        // Must run before setupViews, which sizes the list and builds the adapter from
        // companyPtos.
        companyPtos = presenter.shifts
        binding.headerLayout.setOnClickListener { onAddTimeOffClicked(it) }
        binding.summarySection.titleText.text = labels.translate("time_off")
        binding.summarySection.backButton.setOnClickListener { onBackClicked(it) }
        binding.summarySection.txtEdit.visibility = View.VISIBLE
        // The trial banner is made visible only for unsubscribed users; otherwise it keeps its
        // layout default.
        if (!FeatureFlags.isSubscribed()){
            binding.summarySection.trialBanner.visibility = View.VISIBLE
        }
        binding.summarySection.upgradeButton.text = labels.translate("upgrade_btn")
        binding.summarySection.trialExpiredText.text = labels.translate("trial_expired")
        binding.summarySection.upgradeButton.setOnClickListener { onUpgradeClicked(it) }
        binding.summarySection.footerUpgradeButton.setOnClickListener { onFooterUpgradeClicked(it) }
        // Runs last, so every binding field and click listener already exists when observers and
        // switch listeners attach.
        setupViews()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * The data argument is ignored; the list is always reloaded from presenter.shifts.
     */
    override fun onDataBack(data: Any?) {
        companyPtos = presenter.shifts
        if (companyPtos.isEmpty()) setPlaceholderVisibility(View.GONE)
        else setPlaceholderVisibility(View.VISIBLE)

        // toList hands the adapter a new list rather than the mutable companyPtos itself.
        adapter.update(companyPtos.toList())
    }

    private fun animateManagerApproval(show: Boolean) {
        // The header row, divider line and description are always shown or hidden together.
        binding.listHeaderSection.root.setVisibleWhen { show }
        binding.managerApprovalRowLine.setVisibleWhen { show }
        binding.managerApprovalDescription.setVisibleWhen { show }
    }


    /**
     * Takes a View visibility constant such as View.GONE or View.VISIBLE and applies it to the
     * subtitle and the list together.
     */
    private fun setPlaceholderVisibility(view: Int) {
        binding.subtitleText.visibility = view
        binding.itemList.visibility = view
    }

    fun showPlanExpiredDialog() {
        val dialog = PlanExpiredDialog.newInstance()
        dialog.show(childFragmentManager, "PlanExpiredDialog")
    }

    // Observer that forwards each LiveData value to a Kotlin function
    private class Function1<T>(
        private val function: (T) -> Unit
    ) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }

        /**
         * Two wrappers around the same function instance compare equal. hashCode uses that same
         * function, so equals and hashCode stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            return other is Function1<*> && function == other.function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

}
