/*
 * Shows the job sites (favorite locations) the company has set up and a switch that limits
 * clock-in to those sites, and hands the final switch state back to the caller as the activity
 * result. setupViews builds the screen and starts observing the view model's company-and-locations
 * result. onResume asks the view model to load that data. Each result arrives at onSettingsLoaded,
 * which syncs the switch and passes the list to showJobSites. companySettings and jobSites hold
 * the latest loaded state, and the switch listener and the result intent both read it.
 */
package tech.branozo.atto.ui.accountSetup.personalization.jobsite

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.ui.binding.DetailScreenBinding
import events.SnackbarEvent
import app.extensions.hideView
import favorites.adapter.FavoriteLocationsAdapter
import geofence.GeoFenceRepository
import plan.PlanExpiredDialog
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import javax.inject.Inject

class JobSiteActivity : BaseActivity() {
    /**
     * Cleared in onDestroy, so reading the binding getter before setupViews or after destruction
     * throws.
     */
    private var _binding: DetailScreenBinding? = null
    private lateinit var adapter: FavoriteLocationsAdapter
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built on first access through the injected factory, so it must not be touched before
     * viewModelFactory has been injected.
     */
    private val viewModel: PersonalizationJobSiteViewModel by lazy { createViewModel() }
    /**
     * Stays null until a result with settings arrives; until then toggles are not saved and the
     * returned flag falls back to false.
     */
    private var companySettings: CompanySettingsTable? = null
    /**
     * Last list passed to showJobSites; the switch listener checks it to refuse turning
     * restrictions on when there are no sites.
     */
    private var jobSites: List<FavoriteLocation> = ArrayList()

    private val binding: DetailScreenBinding
        get() = _binding!!

    private fun createViewModel(): PersonalizationJobSiteViewModel {
        return ViewModelProvider(this, viewModelFactory).get(PersonalizationJobSiteViewModel::class.java)
    }

    override fun setupViews() {
        _binding = DetailScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.captionText.text = LocalizedLabels.translate("job_site_description_message")
        binding.titleText.text = LocalizedLabels.translate("clock_in_in_job_site_description")
        binding.subtitleText.text = LocalizedLabels.translate("add_job_site")
        binding.valueText.text = LocalizedLabels.translate("job_sites")
        binding.toolbarBinding.titleText.text = LocalizedLabels.translate("job_sites")
        binding.toolbarBinding.backButton.setOnClickListener(::onDoneClicked)
        binding.toolbarBinding.addButton.visibility = View.VISIBLE
        binding.toolbarBinding.addButton.setOnClickListener(::onAddClicked)
        binding.summaryBinding.clockInRestrictionsLabel.text = LocalizedLabels.translate("clock_in_restrictions")
        // The upgrade banner is only made visible for unsubscribed users; otherwise it keeps the
        // layout's own visibility.
        if (!FeatureFlags.isSubscribed()) {
            binding.toolbarBinding.upgradeContainer.visibility = View.VISIBLE
        }
        binding.toolbarBinding.trialExpiredText.text = LocalizedLabels.translate("trial_expired")
        binding.toolbarBinding.upgradeButton.text = LocalizedLabels.translate("upgrade_btn")
        binding.toolbarBinding.upgradeButton.setOnClickListener(::onUpgradeClicked)
        binding.toolbarBinding.trialExpiredButton.setOnClickListener(::onTrialExpiredClicked)
        binding.headerLayout.setOnClickListener(::onAddJobSiteClicked)
        val clockInRestrictions = binding.summaryBinding.switchCompat
        // Seeds the switch from the caller's "isClockInRestrict" extra (false if absent) so it
        // shows a value before settings load.
        clockInRestrictions.isChecked = intent.getBooleanExtra("isClockInRestrict", false)
        viewModel.observeCompanyLocations().observe(this,
            Observer { onSettingsLoaded(clockInRestrictions, it) })
    }

    private fun onDoneClicked(view: View) {
        val intent = Intent()
        // Returns the loaded setting rather than the switch's state, so it is false if settings
        // never loaded.
        intent.putExtra("isClockInRestrict", companySettings?.isClockInRestrict ?: false)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onAddClicked(view: View) {
        startAddJobSite()
    }

    private fun onUpgradeClicked(view: View) {
        showPlanExpiredDialog()
    }

    private fun onTrialExpiredClicked(view: View) {
        showPlanExpiredDialog()
    }

    private fun onAddJobSiteClicked(view: View) {
        startAddJobSite()
    }

    private fun onSettingsLoaded(
        clockInRestrictions: SwitchCompat,
        result: Pair<CompanySettingsTable?, List<FavoriteLocation>>
    ) {
        val settings = result.first
        val locations = result.second
        // With null settings the switch keeps its intent value and gets no listener, but the list
        // is still shown.
        if (settings != null) {
            companySettings = settings
            clockInRestrictions.isChecked = settings.isClockInRestrict
            // The listener is attached only after the loaded value is applied, so setting the
            // loaded value on first load does not trigger a save.
            clockInRestrictions.setOnCheckedChangeListener { buttonView, isChecked ->
                onClockInRestrictChanged(
                    clockInRestrictions,
                    buttonView,
                    isChecked
                )
            }
        }
        showJobSites(locations)
    }

    private fun onClockInRestrictChanged(
        clockInRestrictions: SwitchCompat,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Turning restrictions on with no job sites is rejected. Resetting the switch calls this
        // listener again with false, which takes the else branch and saves false.
        if (isChecked && jobSites.isEmpty()) {
            clockInRestrictions.isChecked = false
            App.getInstance().eventBus.post(
                SnackbarEvent(
                    false,
                    LocalizedLabels.translate("clock_in_restrictions_error")
                )
            )
        } else {
            // On the allowed path the new value is written into the cached settings and saved, but
            // only when settings have loaded.
            companySettings?.isClockInRestrict = isChecked
            companySettings?.let {
                viewModel.saveCompanySettings(it)
            }
        }
    }

    private fun showJobSites(jobSites: List<FavoriteLocation>) {
        binding.progressBar.hideView()
        this.jobSites = jobSites
        // A new repository is created on every call and receives either onEmpty or the full site
        // list, so it always reflects the latest load.
        val repository = GeoFenceRepository(this)
        // With no sites, the header prompt to add one replaces the list label and overlay, and the
        // clock-in restriction is forced off and saved.
        if (jobSites.isEmpty()) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.valueText.visibility = View.GONE
            binding.overlayView.visibility = View.GONE
            binding.summaryBinding.switchCompat.isChecked = false
            companySettings?.isClockInRestrict = false
            companySettings?.let {
                viewModel.saveCompanySettings(it)
            }
            repository.onEmpty()
        } else {
            binding.headerLayout.visibility = View.GONE
            binding.valueText.visibility = View.VISIBLE
            binding.overlayView.visibility = View.VISIBLE
            repository.onLocations(jobSites)
        }
        // The adapter is rebuilt on every load with the current list; tapping a row opens that
        // site in the editor.
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.isNestedScrollingEnabled = false
        adapter = FavoriteLocationsAdapter(
            this,
            this.jobSites,
            ::openEditJobSite
        )
        binding.itemList.adapter = adapter
    }

    private fun openEditJobSite(location: FavoriteLocation) {
        val intent = Intent(this, AddEditJobSiteActivity::class.java)
        // A false "createFavoriteLocation" flag plus the location extra opens the editor in edit
        // mode; startAddJobSite sends true and no location.
        intent.putExtra("createFavoriteLocation", false)
        intent.putExtra("favoriteLocation", location)
        startActivity(intent)
    }

    private fun startAddJobSite() {
        val intent = Intent(this, AddEditJobSiteActivity::class.java)
        intent.putExtra("createFavoriteLocation", true)
        startActivity(intent)
    }

    private fun showPlanExpiredDialog() {
        val timeOffDialog: PlanExpiredDialog = PlanExpiredDialog.newInstance()
        timeOffDialog.show(supportFragmentManager, "PlanExpiredDialog")
    }

    /**
     * Back behaves the same as the toolbar back button: it returns the cached restriction flag
     * with RESULT_OK.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("isClockInRestrict", companySettings?.isClockInRestrict ?: false)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so sites added or edited in AddEditJobSiteActivity appear on
        // return.
        viewModel.loadCompanyAndLocations()
    }
}
