/*
 * Shows a team member's pay rates, lets the user switch hourly pay rates on or off and opens a
 * detail screen to add or edit a rate. The member id comes from the "uid" argument.
 * PayRateViewModel loads that member, and each list it emits is split into rates with no job code
 * and rates with one, then bound to two views. Switch changes go to the view model as an enable or
 * disable request, and a later Success UI event is passed to the registered PayRateListener.
 * Opening or adding a rate swaps a PayRateFragment into the child container, or shows a paywall
 * sheet if the view model reports the feature as off.
 */
package tech.branozo.atto.ui.settings.manageTeam.payrate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseFragment
import app.response.BaseView
import app.ui.binding.PayRateSettingsBinding
import app.payrate.PayRateFragment
import app.extensions.hideView
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen
import app.extensions.showPaywallSheet
import app.extensions.showView
import javax.inject.Inject
import app.listeners.PayRateListener
import app.config.LocalizedLabels
import res.R
import app.common.resource.UiMessage
import tech.branozo.atto.network.payrate.EnableDisablePayRateRequest
import tech.branozo.atto.network.payrate.PayRateResponse
import app.member.PayRateViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PayRateSettingsFragment : BaseFragment(), BaseView {
    private var _binding: PayRateSettingsBinding? = null
    /**
     * Throws if used before onCreateView sets _binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!
    /**
     * Lazy, so viewModelFactory has been injected before the first access in onViewCreated.
     */
    private val viewModel: PayRateViewModel by lazy { createViewModel() }
    private var callback: PayRateListener? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PayRateSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clears the binding and the listener so the fragment holds neither view nor caller once
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        setCallback(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindStrings()
        // Without a "uid" argument nothing is loaded, and only UI events are observed.
        val userId = arguments?.getString("uid")
        if (userId != null) {
            viewModel.loadUserDetails(userId)
            // A null emission is treated as an empty list, which leaves the switch unchecked.
            viewModel.getUserLiveData(userId).observe(viewLifecycleOwner, Observer { bindPayRates(userId, it ?: emptyList()) })
        }
        viewModel.getUiEvents().observe(viewLifecycleOwner, Observer { onViewModelEvent(it) })
    }

    /**
     * Ignores params and refetches settings for the same uid. The progress bar stays visible and
     * the container stays hidden until bindPayRates runs again.
     */
    override fun onDataBack(params: Any?) {
        arguments?.getString("uid")?.let {
            binding.progressBar.showView()
            binding.payRateContainer.setVisibleWhen { false }
            viewModel.fetchUserSettings(it)
        }
    }

    fun setCallback(callback: PayRateListener?) {
        this.callback = callback
    }

    /**
     * Same as setCallback under another name.
     */
    fun setMemberDetailsFragment(listener: PayRateListener?) = setCallback(listener)

    private fun onViewModelEvent(event: UiMessage) {
        if (event is UiMessage.Success) {
            // Reads the switch as it is when the event arrives, so the listener gets the current
            // UI state, not a value carried by the event.
            callback?.onPayRateChanged(binding.enableSwitch.isChecked)
        }
    }

    private fun bindPayRates(uid: String, payRates: List<PayRateResponse>) {
        // The listener is removed before isChecked is set, so this programmatic change does not
        // send an enable request or open the paywall.
        binding.enableSwitch.setOnCheckedChangeListener(null)
        // Sets the first state from the data: one or more rates of any kind checks the switch, and
        // an empty list unchecks it.
        binding.enableSwitch.isChecked = payRates.isNotEmpty()

        binding.progressBar.hideView()
        binding.payRateContainer.setVisibleWhen { true }

        // Only rates with a null jobCodeId are shown here. The click lambdas capture the full
        // list, so detail screens still receive every rate.
        binding.defaultPayRateView.bind(DefaultPayRateView.ViewEntity(
            uid,
            payRates.filter { it.jobCodeId == null },
            { payRate -> onDefaultRateSelected(uid, payRates, payRate) },
            { onDefaultRateAdd(uid, payRates) }
        ))
        binding.jobPayRateView.bind(JobPayRateView.ViewEntity(
            uid,
            viewModel.mapPayRates(payRates.filter { it.jobCodeId != null }),
            { payRate -> onJobRateSelected(uid, payRates, payRate) },
            { onJobRateAdd(uid, payRates) }
        ))

        // Each call to bindPayRates adds another observer on currentResult. A true result checks
        // the switch and shows both rate views, while false or null unchecks it and hides them.
        viewModel.currentResult.observe(viewLifecycleOwner, Observer {
            binding.enableSwitch.isChecked = it == true
            binding.defaultPayRateView.setVisibleWhen { it == true }
            binding.jobPayRateView.setVisibleWhen { it == true }
            binding.enableSwitch.setOnCheckedChangeListener { compoundButton, checked ->
                if (!viewModel.isHourlyPayRatesEnabled) {
                    compoundButton.setChecked(false)
                    showPaywallSheet(parentFragmentManager, viewModel.getHourlyPayRatesText())
                } else {
                    // Visibility changes at once, before the enable or disable request returns.
                    binding.defaultPayRateView.setVisibleWhen { checked }
                    binding.jobPayRateView.setVisibleWhen { checked }
                    viewModel.enableDisablePayRate(EnableDisablePayRateRequest(uid, checked))
                }
            }
        })
    }

    private fun bindStrings() {
        val resourceLabels = LocalizedLabels.instance
        binding.toolbarInclude.titleText.text =
            resourceLabels.translateId(R.string.payRateTitle)
        binding.toolbarInclude.backButton.setOnClickListener { onBackClicked(it) }
        // The subtitle uses the same label as the toolbar title.
        binding.subtitleText.text = resourceLabels.translateId(R.string.payRateTitle)
        binding.titleText.text = resourceLabels.translateId(R.string.payRateDescription)
    }

    private fun onBackClicked(view: View) {
        // Hands off to the activity's back handling and does nothing when the fragment is
        // detached.
        activity?.onBackPressed()
    }

    private fun onDefaultRateSelected(
        userId: String?,
        payRates: List<PayRateResponse>,
        defaultPayRate: PayRateResponse
    ) {
        // Opens the chosen rate for editing in non-job-code mode.
        showDefaultPayRateDetails(userId, payRates, defaultPayRate)
    }

    private fun onDefaultRateAdd(
        userId: String?,
        payRates: List<PayRateResponse>
    ) {
        // Adding a default rate has no paywall check, unlike adding a job rate.
        showDetailsFragment(userId, payRates)
    }

    private fun onJobRateSelected(
        userId: String?,
        payRates: List<PayRateResponse>,
        jobPayRate: PayRateResponse
    ) {
        showJobPayRateDetails(userId, payRates, jobPayRate)
    }

    private fun onJobRateAdd(
        userId: String?,
        payRates: List<PayRateResponse>
    ) {
        // Goes through the job-code paywall and the default-rate check before any screen opens.
        navigateToPayRateDetails(userId, payRates)
    }

    private fun showDetailsFragment(
        userId: String?,
        payRates: List<PayRateResponse>?
    ) {
        // "enabledJobCodes" false puts the detail screen in default-rate mode, and no "payRate" is
        // passed, so it opens for adding.
        val fragment = PayRateFragment.newInstance()
        fragment.arguments = bundleOf(
            "uid" to userId,
            "payRates" to payRates,
            "enabledJobCodes" to false
        )
        // Every detail screen opened here goes into R.id.contentPaywall with the same tag.
        replaceFragment(childFragmentManager, R.id.contentPaywall, fragment,
            "PayRateDetailsFragment", true)
    }

    private fun navigateToPayRateDetails(
        userId: String?,
        payRates: List<PayRateResponse>?
    ) {
        if (!viewModel.isHourlyPayRatesByJobCodeEnabled) {
            showPaywallSheet(parentFragmentManager, viewModel.getHourlyPayRatesByJobCodeText())
        } else {
            // Without a pay rate that has no job code, job code rates cannot be added yet
            if (payRates?.all { it.jobCodeId != null } == true) {
                // all() is true for an empty list too. So [] or [job 5] show this dialog, while
                // [default, job 5] opens the detail screen. A null list gives null == true, which
                // is false, so the detail screen opens.
                val builder = MaterialAlertDialogBuilder(
                    requireContext(), R.style.AlertDialogTheme)
                builder.setTitle(LocalizedLabels.instance.translateId(R.string.defaultPayRateRequiredTitle))
                    .setMessage(LocalizedLabels.instance.translateId(R.string.defaultPayRateRequiredMessage))
                    .setPositiveButton(LocalizedLabels.instance.translateId(R.string.ok)) { dialogInterface, i ->
                        dialogInterface.dismiss()
                    }
                    .show()
            } else {
                // Same arguments as showDetailsFragment except that job-code mode is on.
                val fragment = PayRateFragment.newInstance()
                fragment.arguments = bundleOf(
                    "uid" to userId,
                    "payRates" to payRates,
                    "enabledJobCodes" to true
                )
                replaceFragment(
                    childFragmentManager, R.id.contentPaywall, fragment,
                    "PayRateDetailsFragment", true
                )
            }
        }
    }

    private fun showDefaultPayRateDetails(
        userId: String?,
        payRates: List<PayRateResponse>?,
        defaultPayRate: PayRateResponse?
    ) {
        // Passing "payRate" makes the detail screen open that rate instead of starting a new one.
        val fragment = PayRateFragment.newInstance()
        fragment.arguments = bundleOf(
            "uid" to userId,
            "payRates" to payRates,
            "payRate" to defaultPayRate,
            "enabledJobCodes" to false
        )
        replaceFragment(childFragmentManager, R.id.contentPaywall, fragment,
            "PayRateDetailsFragment", true)
    }

    private fun showJobPayRateDetails(
        userId: String?,
        payRates: List<PayRateResponse>?,
        jobPayRate: PayRateResponse?
    ) {
        // Opens an existing job-code rate in job-code mode along with the full list.
        val fragment = PayRateFragment.newInstance()
        fragment.arguments = bundleOf(
            "uid" to userId,
            "payRates" to payRates,
            "payRate" to jobPayRate,
            "enabledJobCodes" to true
        )
        replaceFragment(childFragmentManager, R.id.contentPaywall, fragment,
            "PayRateDetailsFragment", true)
    }

    private fun createViewModel(): PayRateViewModel {
        // Scoped to this fragment, so the view model lasts as long as the fragment and is not
        // shared with the parent.
        return ViewModelProvider(this, viewModelFactory).get(PayRateViewModel::class.java)
    }

    companion object {
        /**
         * Sets the "uid" argument that onViewCreated and onDataBack read.
         */
        fun newInstance(uid: String): PayRateSettingsFragment {
            val fragment = PayRateSettingsFragment()
            fragment.arguments = bundleOf("uid" to uid)
            return fragment
        }
    }
}
