/*
 * Builds a settings screen where a location tracking mode and a per-user permission are chosen,
 * then saved as company settings through LocationTrackingViewModel. onCreateView fills the labels
 * and the toolbar, lists three modes in a TrackSelectionAdapter and observes two LiveData streams
 * from the view model. The loaded settings object is held in companySettings and changed in place
 * by the switch and mode callbacks, which also set FeatureFlags.isLocationEnabled and show or hide
 * sections. Save hands that same object to the view model. Member states then fill the secondary
 * list, hide the spinners, or close the screen when MembersUpdated arrives.
 */
package locationtracking

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.ui.binding.ListScreenBinding2
import plan.PlanExpiredDialog
import app.extensions.hideView
import app.extensions.showView
import javax.inject.Inject
import res.R
import tech.branozo.atto.database.models.CompanySettingsTable
import tracking.LocationTrackingAdapter
import tracking.TrackSelectionAdapter

class LocationTrackingFragment : BaseFragment() {

    companion object Factory {

        /**
         * The factory attaches an empty Bundle, so arguments is non-null from the start.
         */
        fun newInstance() = LocationTrackingFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * This must be injected before viewModel is first read, because the lazy delegate builds the
     * provider from it. In onCreateView that first read happens when the mode adapter is
     * constructed.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter throws if it is read
     * outside that span.
     */
    private var _binding: ListScreenBinding2? = null
    private val viewModel: LocationTrackingViewModel by lazy { createViewModel() }
    /**
     * Filled by onSettingsLoaded. While it is null, Save and mode changes skip their settings
     * work.
     */
    private var companySettings: CompanySettingsTable? = null
    /**
     * Kept from onAttach to build the member adapter and its layout manager.
     */
    private var attachedContext: Context? = null

    private fun createViewModel(): LocationTrackingViewModel = ViewModelProvider(this, viewModelFactory)
        .get(LocationTrackingViewModel::class.java)

    private val binding
        get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ListScreenBinding2.inflate(inflater, container, false)

        //title and description
        binding.subtitleText.text = LocalizedLabels.translate("location_tracking_requirement")
        binding.titleText.text = LocalizedLabels.translate("location_on_user_basis_description_message_v2")
        binding.footerText.text = LocalizedLabels.translate("location_tracking_enabled_for")

        //toolbar
        binding.toolbar.run {
            toolbarTitle.text = LocalizedLabels.translate("location_tracking")
            backImg.setOnClickListener(::handleBackClick)
            // This only ever makes the trial group visible; with an active plan the group keeps
            // the visibility from the layout.
            if (!FeatureFlags.hasActivePlan()) {
                trialGroup.visibility = View.VISIBLE
            }
            trialExpiredText.text = LocalizedLabels.translate("trial_expired")
            upgradeButton.text = LocalizedLabels.translate("upgrade_btn")
            upgradeButton.setOnClickListener(::onUpgradeButtonClicked)
            expiredBanner.setOnClickListener(::onExpiredBannerClicked)
            txtEdit.showView()
            txtEdit.text = LocalizedLabels.translate("save")
            txtEdit.setTextColor(ContextCompat.getColor(requireContext(), R.color.brick_red))
            txtEdit.setOnClickListener(::onSaveClicked)
        }

        binding.listHeader.run {
            label.setText(LocalizedLabels.translate("user_specific"))
        }
        binding.itemsList.run {

            // Each item's number is the mode value passed back to onLocationModeChanged: 1 while
            // on the clock, 2 only on clock in/out, 0 never. Never is listed last even though its
            // value is lowest.
            val list = arrayListOf(
                TrackSelectionAdapter.TrackItem(
                    1,
                    LocalizedLabels.translate("while_on_the_clock"),
                    LocalizedLabels.translate("while_on_the_clock_description")
                ),
                TrackSelectionAdapter.TrackItem(
                    2,
                    LocalizedLabels.translate("only_on_clock_in_out"),
                    LocalizedLabels.translate("track_location_on_clock_in_out")
                ),
                TrackSelectionAdapter.TrackItem(
                    0,
                    LocalizedLabels.translate("never"),
                    LocalizedLabels.translate("do_not_track_location")
                )
            )
            // The initial selection comes from the view model's isTrackingEnabled and
            // getTrackingMessage, not from companySettings, which may not have loaded yet.
            val trackSelectionAdapter =
                TrackSelectionAdapter(list, viewModel.isTrackingEnabled(), viewModel.getTrackingMessage(), parentFragmentManager) {
                    onLocationModeChanged(it)
                }
            this.adapter = trackSelectionAdapter
        }

        viewModel.getMembersLiveData().observe(viewLifecycleOwner, ::onStateChanged)
        viewModel.getCompanySettingsLiveData().observe(viewLifecycleOwner, ::onSettingsLoaded)

        return binding.root
    }

    /**
     * A null emission is stored but leaves the screen unchanged.
     */
    private fun onSettingsLoaded(companySettingTable: CompanySettingsTable?) {
        this.companySettings = companySettingTable
        companySettingTable?.let { companySettings ->

            setContentVisible(companySettings.isAllowSpecificPermission)
            binding.listHeader.switch.isChecked = companySettings.isAllowSpecificPermission
            // Each emission installs a new listener that captures that emission's settings object,
            // so toggles write into the newest one.
            binding.listHeader.switch.setOnCheckedChangeListener { compoundButton, isChecked ->
                onLocationPermissionToggled(
                    companySettings,
                    compoundButton,
                    isChecked
                )
            }

            // Any nonzero value shows the header sections. For example, 0 goes to
            // updateSettingsUi(false), which hides the headers and, through setContentVisible, the
            // member content too.
            val flag = FeatureFlags.locationTracking
            if (flag == 0) {
                updateSettingsUi(false, companySettings)
            } else {
                updateSettingsUi(true, companySettings)
            }

            // Members are fetched only while the per-user permission is on. Otherwise no load will
            // ever hide the spinner, so it is dismissed here.
            if (companySettings.isAllowSpecificPermission) {
                viewModel.loadLocationTrackingMembers()
            } else {
                hideProgressBar()
            }
        }
    }

    private fun onLocationPermissionToggled(
        companySettings: CompanySettingsTable,
        compoundButton: CompoundButton?,
        isChecked: Boolean
    ) {
        // This changes the shared settings object; it is stored only when Save is pressed.
        companySettings.isAllowSpecificPermission = isChecked
        if (isChecked) {
            // The spinner stays up until the view model emits the members or NoMembers, which hide
            // it once the fetch finishes.
            binding.progressBar.showView()
            viewModel.loadLocationTrackingMembers()
            AnalyticsLogger.logEvent(TrackingEvent.USER_SPECIFIC_LOCATION)
        } else {
            // Turning the switch off hides the member content at once, without fetching anything.
            setContentVisible(isChecked)
            FeatureFlags.isLocationEnabled = true
        }
    }

    private fun onUpgradeButtonClicked(v: View) = showPlanExpiredDialog()

    private fun onExpiredBannerClicked(v: View) = showPlanExpiredDialog()

    /**
     * NoMembers hides this spinner again, while MembersUpdated leaves the screen instead.
     */
    private fun onSaveClicked(v: View) {
        binding.mainProgressBar.showView()
        companySettings?.let { saveSettings(it) }
    }

    /**
     * Example: mode 2 with the permission off sets isLocationEnabled to true, shows the header
     * sections and logs ON_CLOCK_IN_OUT. Mode 0 sets the flag to false, hides the headers and the
     * member content, and logs NEVER_LOCATION.
     */
    private fun onLocationModeChanged(mode: Int) {
        companySettings?.locationTracking = mode
        companySettings?.let {
            if (mode == 0) {
                FeatureFlags.isLocationEnabled = false
                updateSettingsUi(false, it)
            } else {
                if (!it.isAllowSpecificPermission)
                    FeatureFlags.isLocationEnabled = true
                updateSettingsUi(true, it)
            }
            // Values other than 0, 1 and 2 log no event.
            when (mode) {
                0 -> AnalyticsLogger.logEvent(TrackingEvent.NEVER_LOCATION)
                1 -> AnalyticsLogger.logEvent(TrackingEvent.WHILE_ON_THE_CLOCK)
                2 -> AnalyticsLogger.logEvent(TrackingEvent.ON_CLOCK_IN_OUT)
            }
        }
    }

    private fun onStateChanged(state: LocationTrackingViewModel.LocationTrackingState) {
        when (state) {
            is LocationTrackingViewModel.LocationTrackingState.OnLoadLocationTrackingData -> {
                // A new adapter is built for every emission, and each member toggle it reports
                // goes to onSettingChanged.
                val adapter = LocationTrackingAdapter(attachedContext!!, state.members) { item ->
                    onSettingChanged(item)
                }
                with(binding.secondaryList) {
                    layoutManager = LinearLayoutManager(attachedContext)
                    this.adapter = adapter
                    isNestedScrollingEnabled = false
                }

                // show the main content
                setContentVisible(true)
                binding.progressBar.hideView()
            }

            is LocationTrackingViewModel.LocationTrackingState.NoMembers -> {
                binding.progressBar.hideView()
                binding.mainProgressBar.hideView()
            }

            is LocationTrackingViewModel.LocationTrackingState.MembersUpdated -> {
                // MembersUpdated is emitted after saving, leaving the screen the same way the back arrow
                // does.
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Passes the pair's two values to the view model unchanged and in order.
     */
    private fun onSettingChanged(pair: Pair<Int, Boolean>) {
        viewModel.updateMemberLocationTracking(pair.first, pair.second)
    }

    /**
     * The footer, divider, member list and empty view always share one visibility, so the empty
     * view is shown together with the list.
     */
    private fun setContentVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.footerText.visibility = visibility
        binding.footerDivider.visibility = visibility
        binding.secondaryList.visibility = visibility
        binding.emptyView.visibility = visibility
    }

    /**
     * Hiding also hides the member content, but showing does not bring it back; that only happens
     * when members load. The switch is synced from the settings object on every call.
     */
    private fun updateSettingsUi(visible: Boolean, companySetting: CompanySettingsTable) {
        val visibility = if (!visible) {
            setContentVisible(visible)
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.listHeader.switch.isChecked = companySetting.isAllowSpecificPermission
        binding.subtitleText.visibility = visibility
        binding.listHeader.root.visibility = visibility
        binding.headerView.visibility = visibility
        binding.titleText.visibility = visibility
    }

    /**
     * The tag names the dialog inside the child fragment manager.
     */
    private fun showPlanExpiredDialog() = PlanExpiredDialog.newInstance().show(childFragmentManager, "PlanExpiredDialog")

    private fun saveSettings(companySettings: CompanySettingsTable) {
        viewModel.saveCompanySettings(companySettings)
    }

    private fun handleBackClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Also called by onSettingsLoaded when no member fetch is started.
     */
    fun hideProgressBar() {
        binding.progressBar.hideView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this the binding getter throws, so no callback may read it later.
        _binding = null
    }
}
