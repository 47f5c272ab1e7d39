/*
 * Shows the company's favorite locations and a clock-in restriction switch, and hands loading and
 * saving to the presenter. The presenter returns a list through showFavoriteLocations. That method
 * switches between an empty-state header and the list, updates the stored geofences and builds a
 * fresh RecyclerView adapter. Tapping a row, the add button or the header opens
 * EditLocationFragment in the child container. The companySettings object is read once in
 * onCreateView, then changed and saved both by the switch and by an empty list, so onCreateView
 * must run before either.
 */
package tech.branozo.atto.ui.settings.favoriteLocations.view

import favorites.adapter.FavoriteLocationsAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.PresenterFragment
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.ui.binding.DetailScreenBinding
import plan.PlanExpiredDialog
import favoritelocation.edit.EditLocationFragment
import events.SnackbarEvent
import app.extensions.replaceFragment
import app.extensions.showPaywallSheet
import geofence.GeoFenceRepository
import app.jobsite.settings.JobSiteSettingsContract
import app.jobsite.settings.view.JobSiteSettingsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.res.ResourceIds
import app.response.BaseView
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import work.WorkScheduler

class FavoriteLocationsFragment : PresenterFragment<JobSiteSettingsContract>(), JobSiteSettingsView,
    BaseView {
    /**
     * showFavoriteLocations replaces this list whole; the switch handler reads it to refuse
     * enabling restrictions while no locations exist.
     */
    private var favoriteLocations: MutableList<FavoriteLocation> = mutableListOf()
    private lateinit var rcvFavoriteLocations: RecyclerView
    private lateinit var adapter: FavoriteLocationsAdapter

    private lateinit var companySettings: CompanySettingsTable
    /**
     * This property shadows Fragment's own context. Only onAttach assigns it, and
     * showFavoriteLocations dereferences it with !!.
     */
    private var context: Context? = null

    private lateinit var binding: DetailScreenBinding

    companion object {
        /**
         * The arguments bundle starts empty; this screen loads all of its data from the presenter
         * once its view exists.
         */
        fun newInstance(): FavoriteLocationsFragment {
            val args = Bundle()
            val fragment = FavoriteLocationsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onAddClicked(view: View) {
        openCreateFavoriteLocation()
    }

    /**
     * Create and edit open the same EditLocationFragment, told apart by the createFavoriteLocation
     * flag. Adding it to the back stack lets Back return to this list.
     */
    private fun openCreateFavoriteLocation() {
        val fragment = EditLocationFragment.newInstance()
        val bundle = bundleOf("createFavoriteLocation" to true)
        fragment.arguments = bundle
        replaceFragment(
            fragmentManager = childFragmentManager,
            fragmentContainerId = ResourceIds.fragmentContainer,
            fragment = fragment,
            fragmentTag = "CreateEditFavLocationFragment",
            addToBackStack = true,
        )
    }

    /**
     * bundleOf only accepts value types a Bundle can hold and throws IllegalArgumentException for
     * others, so FavoriteLocation must be such a type.
     */
    private fun openEditFavoriteLocation(favoriteLocation: FavoriteLocation) {
        val fragment = EditLocationFragment.newInstance()
        val bundle = bundleOf(
            "createFavoriteLocation" to false,
            "favoriteLocation" to favoriteLocation
        )
        fragment.arguments = bundle
        replaceFragment(
            fragmentManager = childFragmentManager,
            fragmentContainerId = ResourceIds.fragmentContainer,
            fragment = fragment,
            fragmentTag = "CreateEditFavLocationFragment",
            addToBackStack = true,
        )
    }

    /**
     * Without permission the switch is forced off, the paywall sheet is shown and nothing is
     * saved. Otherwise the new value is written into companySettings and saved through the
     * presenter.
     */
    private fun onClockInRestrictionChanged(
        clockInRestrictions: SwitchCompat,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        if (!presenter.isClockInRestrictionAllowed()) {
            button.isChecked = false
            parentFragmentManager.showPaywallSheet(presenter.getPaywallKey())
        } else {
            // Enabling with an empty list is refused: the switch flips back and a snackbar
            // explains why. Flipping it back calls this handler again with false, and on the
            // permitted path that call saves the off state.
            if(isChecked && favoriteLocations.isEmpty()){
                clockInRestrictions.isChecked = false
                App.instance.eventBus.post(SnackbarEvent(false,
                    LocalizedLabels.instance.translate("clock_in_restrictions_error")))
                return
            }

            companySettings.isClockInRestrict = isChecked
            presenter.saveCompanySettings(companySettings)
        }
    }

    private fun onUpgradeClicked(view: View) {
        showPlanExpiredDialog()
    }

    private fun onTrialBannerClicked(view: View) {
        showPlanExpiredDialog()
    }

    private fun onAddJobSiteClicked(view: View) {
        openCreateFavoriteLocation()
    }


    fun showPlanExpiredDialog() {
        val plainExpiredDialogFragment: PlanExpiredDialog = PlanExpiredDialog.newInstance()
        plainExpiredDialogFragment.show(childFragmentManager, "PlanExpiredDialog")
    }

    /**
     * Shows the progress bar, waits 1.7 seconds and then asks the presenter to reload the list.
     * The isActive and isAdded checks skip showing progress when the coroutine is no longer active
     * or the fragment is not added.
     */
    override fun onDataBack(data: Any?) {
        lifecycleScope.launch {
            if (isActive && isAdded) {
                showProgress()
            }
            delay(1700)
            // Switch to the main thread to update the UI
            withContext(Dispatchers.Main) {
                if (isActive && isAdded) {
                    showProgress()
                }
                presenter.getFavoriteLocations()
            }
        }
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Every call builds a new adapter instead of updating the old one. For example, if the last
     * location is deleted, an empty list arrives: the header shows, restrictions are forced off
     * and saved, and all geofences are cleared. Otherwise the geofences are replaced with the new
     * list.
     */
    override fun showFavoriteLocations(favoriteLocationsResponse: MutableList<FavoriteLocation>) {
        this.favoriteLocations = favoriteLocationsResponse
        val geoFenceRepository = GeoFenceRepository(context!!)

        if (favoriteLocations.isEmpty()) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.valueText.visibility = View.GONE
            binding.overlayView.visibility = View.GONE
            // If the switch was on, unchecking it here also calls onClockInRestrictionChanged with
            // false. That call saves too, before the explicit save below.
            binding.summaryBinding.clockInSwitch.isChecked = false
            companySettings.isClockInRestrict = false
            presenter.saveCompanySettings(companySettings)
            geoFenceRepository.clear()
        } else {
            binding.headerLayout.visibility = View.GONE
            binding.valueText.visibility = View.VISIBLE
            binding.overlayView.visibility = View.VISIBLE
            geoFenceRepository.setFavoriteLocations(favoriteLocationsResponse)
        }

        rcvFavoriteLocations = binding.itemList
        rcvFavoriteLocations.layoutManager = LinearLayoutManager(context)
        rcvFavoriteLocations.isNestedScrollingEnabled = false
        // Each row tap opens the edit screen for the tapped location.
        adapter = FavoriteLocationsAdapter(context!!, favoriteLocations) { value ->
            openEditFavoriteLocation(value)
        }
        rcvFavoriteLocations.adapter = adapter
    }

    override fun scheduleCompanySettingsSync() {
        // Skipped while context is still null, which only holds before onAttach.
        context?.let { WorkScheduler.scheduleSyncCompanySettings(context = it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DetailScreenBinding.inflate(inflater)

        // Setup configuration.
        binding.captionText.text =
            LocalizedLabels.instance.translate("job_site_description_message")
        binding.titleText.text =
            LocalizedLabels.instance.translate("clock_in_in_job_site_description")
        binding.subtitleText.text = LocalizedLabels.instance.translate("add_job_site")
        binding.valueText.text = LocalizedLabels.instance.translate("job_sites")

        // Setup toolbar.
        binding.toolbarBinding.titleText.text = LocalizedLabels.instance.translate("job_sites")
        binding.toolbarBinding.backButton.setOnClickListener(this::onBackClicked)
        binding.toolbarBinding.addButton.visibility = View.VISIBLE
        binding.toolbarBinding.addButton.setOnClickListener(this::onAddClicked)

        // Read before the listener is attached and before any list arrives, since both write to
        // it. Setting isChecked before attaching the listener keeps the initial value from causing
        // a save.
        companySettings = presenter.getCompanySettings()
        binding.summaryBinding.restrictionsLabel.text = LocalizedLabels.instance.translate("clock_in_restrictions")
        val clockInRestrictions = binding.summaryBinding.clockInSwitch
        clockInRestrictions.isChecked = companySettings.isClockInRestrict
        clockInRestrictions.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            onClockInRestrictionChanged(
                clockInRestrictions,
                button,
                isChecked
            )
        }

        // Only ever made visible here; subscribers keep whatever visibility the layout gives the
        // banner.
        if (!FeatureFlags.instance.isSubscribed) {
            binding.toolbarBinding.upgradeBanner.visibility = View.VISIBLE
        }
        binding.toolbarBinding.trialExpiredText.text = LocalizedLabels.instance.translate("trial_expired")
        binding.toolbarBinding.upgradeButton.text =
            LocalizedLabels.instance.translate("upgrade_btn")
        binding.toolbarBinding.upgradeButton.setOnClickListener(this::onUpgradeClicked)
        binding.toolbarBinding.trialBanner.setOnClickListener(this::onTrialBannerClicked)

        // Tapping the empty-state header opens location creation, the same as the toolbar add
        // button.
        binding.headerLayout.setOnClickListener(this::onAddJobSiteClicked)

        return binding.root
    }

    // Load the job sites: here, since the presenter's onResume clears the requests made before it.
    override fun onResume() {
        super.onResume()
        presenter.getFavoriteLocations()
    }

}
