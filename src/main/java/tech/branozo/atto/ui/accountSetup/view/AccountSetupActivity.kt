/*
 * Runs a step-by-step account setup wizard that shows one pager page for each setup step not yet
 * done. The step flags come from the launching intent, the company settings come from the view
 * model, and both are changed in place as the user moves through the pages. Swiping is off, so
 * only the back, next and skip buttons change the page. Next copies the current page's input into
 * the company settings and saves them; skip only marks the step done and saves the flags. A
 * successful save result then chooses between the permissions screen and the congrats screen,
 * while being offline sends the user straight to the main screen.
 */
package tech.branozo.atto.ui.accountSetup.view

import adapters.SetupPagerAdapter
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import app.ui.binding.MainPagerBinding2
import events.SnackbarEvent
import app.extensions.hideView
import app.extensions.showErrorSnackbar
import app.extensions.showSuccessSnackbar
import app.company.invite.InviteFragment
import javax.inject.Inject
import locationtracking.SetupLocationTrackingFragment
import mainthread.MainThreadScheduler
import app.overtime.OvertimeSettingsFragment
import app.payroll.schedule.PayrollScheduleFragment
import personalization.PersonalizationFragment
import app.common.resource.UiMessage
import schedulers.SchedulerProvider
import app.setup.SetupViewModel
import io.reactivex.disposables.Disposable
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.AccountSetupSteps
import tech.branozo.atto.ui.accountSetup.congrats.CongratsActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.permissions.AllowPermissionsActivity
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.LocationPermissions
import app.workweek.WorkweekFragment

class AccountSetupActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy, so the factory is read on first use, after injection has filled the lateinit field;
     * reading it before then would throw.
     */
    private val viewModel: SetupViewModel by lazy { createViewModel() }
    /**
     * Shared progress flags, set to true in place by skip, next and completeAllSteps and then
     * handed to the view model on every save.
     */
    private var steps: AccountSetupSteps? = null
    private var locationTrackingEnabled: Boolean = false
    /**
     * Stays null until the settings observer first emits; until then, every assignment in
     * collectFragmentData is dropped by the safe calls.
     */
    private var companySettings: CompanySettingsTable? = null
    private var pagerAdapter: SetupPagerAdapter? = null
    private var disposable: Disposable? = null
    /**
     * Cleared in onDestroy, so requireBinding throws if it is called after that, while the delayed
     * snackbar posts check for null instead.
     */
    private var binding: MainPagerBinding2? = null
    private fun requireBinding(): MainPagerBinding2 {
        return binding!!
    }

    private fun createViewModel(): SetupViewModel {
        return ViewModelProvider(this, viewModelFactory).get(
            SetupViewModel::class.java)
    }

    /**
     * Week start day, 1 by default; it is overwritten by the settings observer, by setWeekStartDay
     * and by skipping the workweek page, and handed to the payroll page when that page is skipped.
     */
    var startDay = 1

    fun setWeekStartDay(day: Int) {
        startDay = day
    }
    /**
     * Fixed in onCreate; each index matches a pager position, and the when blocks use it to tell
     * which step is on screen.
     */
    private val fragments = ArrayList<Fragment>()

    override fun onCreate() {
        binding = MainPagerBinding2.inflate(layoutInflater)
        setContentView(requireBinding().root)
        window.setBackgroundDrawable(null)
        requireBinding().titleText.text = LocalizedLabels.translate("back")
        requireBinding().subtitleText.text = LocalizedLabels.translate("skip")
        requireBinding().secondButton.text = LocalizedLabels.translate("next_step")
        // A missing extra falls back to a default steps object, so steps is non-null from here on.
        steps = intent.getParcelableExtra<AccountSetupSteps>("accountSetupSteps") ?: AccountSetupSteps()
        // With no extra, location tracking counts as enabled.
        locationTrackingEnabled = intent.getBooleanExtra("isLocationTrackingEnabled", true)
        if (steps == null) {
            navigateToMain()
        }
        // Only the steps that are not done yet get a page
        steps?.let {
            // Page order is always workweek, payroll, overtime, location, personalization, invite.
            // For example, if workweekStart and overtime are already true, the pages are payroll,
            // location, personalization and invite, and the total shown is 4.
            if (!it.workweekStart) fragments.add(WorkweekFragment.newWorkweekFragment())
            if (!it.payrollSchedule) fragments.add(PayrollScheduleFragment.createInstance())
            if (!it.overtime) fragments.add(OvertimeSettingsFragment.create())
            if (!it.locationTracking) fragments.add(SetupLocationTrackingFragment.newInstance())
            if (!it.personalization) fragments.add(PersonalizationFragment.newInstance())
            if (!it.invite) fragments.add(InviteFragment.newInstance())
        }
        // With every step already done there is nothing to show, so the wizard is skipped.
        if (fragments.isEmpty()) {
            navigateToMain()
        } else {
            pagerAdapter = SetupPagerAdapter(supportFragmentManager, lifecycle, fragments)
            requireBinding().pager.adapter = pagerAdapter
            requireBinding().pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // With at most six pages, a limit of five on each side keeps every page created, so
            // getFragment can reach them and entered values survive going back.
            requireBinding().pager.offscreenPageLimit = 5
            // Swiping is disabled so that each move forward goes through onNextClicked or
            // onSkipClicked, which save the step.
            requireBinding().pager.isUserInputEnabled = false
            requireBinding().pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Positions are 0-based, so position 2 of four pages reads as step 3 of 4.
                    requireBinding().firstButton.text = LocalizedLabels
                        .translate("current_step")
                        .replace("%first_page%", (position + 1).toString())
                        .replace("%total%", fragments.size.toString())
                    // On the last page the button reads "complete", and onNextClicked then saves
                    // with the completed flag.
                    if (requireBinding().pager.currentItem >= fragments.size - 1) {
                        requireBinding().secondButton.text = LocalizedLabels.translate("complete")
                    } else {
                        requireBinding().secondButton.text = LocalizedLabels.translate("next_step")
                    }
                }
            })
            // Sets the counter for the first page directly, using the same template as the
            // callback.
            requireBinding().firstButton.text = LocalizedLabels
                .translate("current_step")
                .replace("%first_page%", "1")
                .replace("%total%", fragments.size.toString())
            // The title row acts as back and the subtitle acts as skip, matching the labels set
            // above.
            requireBinding().linearRow.setOnClickListener { onBackClicked() }
            requireBinding().secondButton.setOnClickListener { onNextClicked() }
            requireBinding().subtitleText.setOnClickListener { onSkipClicked() }
            // Events are received on an io scheduler but handled on the main thread, where
            // handleMessage touches views; the subscription is disposed in onDestroy.
            disposable = App.getInstance().eventBus.toObservable()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe { message ->
                    handleMessage(message)
                }
            viewModel.getCompanySettings().observe(this) { data ->
                companySettings = data
                // A null settings row leaves the start day at 1.
                startDay = data?.startDay ?: 1
            }
            viewModel.getSetupResultLiveData().observe(this) {
                handlePermissionState(it)
            }
        }
    }

    /**
     * Dims the next button to 30% and stops its clicks; it is public, so code outside this class
     * can hold the user on a page.
     */
    fun disableNext() {
        requireBinding().secondButton.alpha = 0.3f
        requireBinding().secondButton.isClickable = false
    }

    fun enableNext() {
        requireBinding().secondButton.alpha = 1f
        requireBinding().secondButton.isClickable = true
    }

    // After a successful save, decides whether the permissions screen has to be shown
    private fun handlePermissionState(uiMessage: UiMessage?) {
        requireBinding().progressBar.hideView()
        if (uiMessage is UiMessage.Success) {
            if (uiMessage.data is Boolean) {
                if (uiMessage.data) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        navigateAfterPermissions(locationTrackingEnabled && !LocationPermissions.hasLocation(this))
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        when (FeatureFlags.locationTracking) {
                            1 -> {
                                navigateAfterPermissions(locationTrackingEnabled && (!LocationPermissions.hasLocation(this) || !LocationPermissions.hasBackgroundLocation(
                                        this)))
                            }
                            2 -> {
                                navigateAfterPermissions(locationTrackingEnabled && !LocationPermissions.hasLocation(this))
                            }
                            else -> {
                                navigateAfterPermissions(false)
                            }
                        }
                    } else {
                        // Because && binds tighter than ||, this shows the permissions screen when
                        // tracking is on and location is missing, or whenever location services
                        // are off, even with tracking disabled.
                        navigateAfterPermissions(locationTrackingEnabled && !LocationPermissions.hasLocation(this) || !LocationPermissions.isLocationServicesEnabled(this))
                    }
                }
            }
        }
    }

    /**
     * Both branches finish this activity, so back from the next screen does not return to the
     * wizard.
     */
    private fun navigateAfterPermissions(shouldNavigate: Boolean) {
        if (shouldNavigate) {
            val intent = Intent(this, AllowPermissionsActivity::class.java)
            intent.putExtra("isLocationTrackingEnabled", locationTrackingEnabled)
            intent.putExtra("fromAccountSetup", true)
            startActivity(intent)
            finish()
        } else {
            startActivity(Intent(this, CongratsActivity::class.java))
            finish()
        }
    }

    /**
     * Skip marks the current step done without reading the page's input. It saves through
     * saveAccountSetup, with the completed flag set only on the last page. On the workweek page it
     * also puts the company's start day back into the fragment, and skipping location marks the
     * payroll step done too.
     */
    private fun onSkipClicked() {
        steps?.let {
            it.getStarted = true
            if(!App.isNetworkAvailable) {
                navigateToMain()
            } else {
                when (fragments[requireBinding().pager.currentItem]) {
                    is WorkweekFragment -> {
                        it.workweekStart = true
                        val workweekFragment = pagerAdapter?.getFragment(requireBinding().pager.currentItem) as WorkweekFragment
                        startDay = companySettings?.startDay ?: 1
                        workweekFragment.selectDay(startDay)
                    }
                    is PayrollScheduleFragment -> {
                        it.payrollSchedule = true
                        (pagerAdapter?.getFragment(requireBinding().pager.currentItem) as PayrollScheduleFragment).setWeekStartDay(startDay)
                    }
                    is OvertimeSettingsFragment -> {
                        it.overtime = true
                    }
                    is SetupLocationTrackingFragment -> {
                        it.locationTracking = true
                        it.payrollSchedule = true
                        (pagerAdapter?.getFragment(requireBinding().pager.currentItem) as SetupLocationTrackingFragment).onStepSkipped()
                    }
                    is PersonalizationFragment -> {
                        it.personalization = true
                    }
                    is InviteFragment -> {
                        it.invite = true
                    }
                }
                viewModel.saveAccountSetup(it, requireBinding().pager.currentItem >= fragments.size - 1)
            }
        }
        // This runs even after navigateToMain; on the last page the index passes the end, and
        // ViewPager2 clamps it to the last item.
        requireBinding().pager.currentItem = requireBinding().pager.currentItem + 1
    }

    /**
     * On the last page, an invite page hands off to its own submitInvites instead of saveStep; any
     * other last page saves with the completed flag.
     */
    private fun onNextClicked() {
        steps?.let {
            if (requireBinding().pager.currentItem >= fragments.size - 1) {
                val fragment = pagerAdapter?.getFragment(requireBinding().pager.currentItem)
                if (fragment is InviteFragment) {
                    fragment.submitInvites()
                } else {
                    saveStep(requireBinding().pager.currentItem, it, true)
                }
            } else {
                // The save must come before advancing, because collectFragmentData reads the
                // current pager item to find the page to copy from.
                saveStep(requireBinding().pager.currentItem, it, false)
                requireBinding().pager.currentItem = requireBinding().pager.currentItem + 1
            }
        }
    }

    /**
     * The page's input is copied before the network check, so it ends up in companySettings even
     * when offline; offline, though, nothing is saved and the user goes to the main screen.
     */
    private fun saveStep(currentItem: Int, steps: AccountSetupSteps, isCompleted: Boolean) {
        collectFragmentData()
        steps.getStarted = true
        if (App.isNetworkAvailable) {
            when (fragments[currentItem]) {
                is WorkweekFragment -> {
                    steps.workweekStart = true
                }
                is PayrollScheduleFragment -> {
                    steps.payrollSchedule = true
                }
                is OvertimeSettingsFragment -> {
                    steps.overtime = true
                }
                is SetupLocationTrackingFragment -> {
                    steps.locationTracking = true
                }
                is PersonalizationFragment -> {
                    steps.personalization = true
                }
                is InviteFragment -> {
                    steps.invite = true
                }
            }
            viewModel.saveCompanySettings(companySettings, steps, isCompleted)
        } else {
            navigateToMain()
        }
    }

    /**
     * Moves back one page without saving; on the first page it does nothing.
     */
    private fun onBackClicked() {
        if (requireBinding().pager.currentItem > 0) {
            requireBinding().pager.currentItem = requireBinding().pager.currentItem - 1
        }
    }

    // Copies the values entered on the current page into the company settings
    private fun collectFragmentData() {
        when (val fragment = pagerAdapter?.getFragment(requireBinding().pager.currentItem)) {
            is WorkweekFragment -> {
                val selectedDayId = fragment.getSelectedDayId()
                if (selectedDayId != null) {
                    companySettings?.startDay = selectedDayId.toInt()
                }
            }
            is PayrollScheduleFragment -> {
                val fragmentCompanySettings = fragment.getCompanySettings()
                if (fragmentCompanySettings != null) {
                    companySettings?.payrollSchedule = fragmentCompanySettings.payrollSchedule
                    companySettings?.payrollFirstClose = fragmentCompanySettings.payrollFirstClose
                    companySettings?.payrollSecondClose = fragmentCompanySettings.payrollSecondClose
                }
            }
            is OvertimeSettingsFragment -> {
                val fragmentCompanySettings = fragment.getCompanySettings()
                if (fragmentCompanySettings != null) {
                    companySettings?.weeklyPayRate = fragmentCompanySettings.weeklyPayRate
                    companySettings?.dailyPayRate = fragmentCompanySettings.dailyPayRate
                    companySettings?.dailyDoublePayRate = fragmentCompanySettings.dailyDoublePayRate
                    companySettings?.isWeeklyOvertime = fragmentCompanySettings.isWeeklyOvertime
                    companySettings?.isDailyOvertime = fragmentCompanySettings.isDailyOvertime
                    companySettings?.isDailyDoubleOvertime = fragmentCompanySettings.isDailyDoubleOvertime
                    companySettings?.weeklyCalculateAfter = fragmentCompanySettings.weeklyCalculateAfter
                    companySettings?.dailyCalculateAfter = fragmentCompanySettings.dailyCalculateAfter
                    companySettings?.dailyDoubleCalculateAfter = fragmentCompanySettings.dailyDoubleCalculateAfter
                }
            }
            is SetupLocationTrackingFragment -> {
                val locationTracking = fragment.getSelectedLocationTracking()
                if (locationTracking != null) {
                    companySettings?.locationTracking = locationTracking.toInt()
                    // Also writes the global flag that handlePermissionState reads on Android 10
                    // to choose which permissions to ask for.
                    FeatureFlags.locationTracking = locationTracking.toInt()
                }
            }
            is PersonalizationFragment -> {
                val fragmentCompanySettings = fragment.companySettings
                if (fragmentCompanySettings != null) {
                    companySettings?.breakRule = fragmentCompanySettings.breakRule
                    companySettings?.breakType = fragmentCompanySettings.breakType
                    companySettings?.breakLength = fragmentCompanySettings.breakLength
                    companySettings?.isClockInRestrict = fragmentCompanySettings.isClockInRestrict
                }
            }
        }
    }

    /**
     * Marks every step done and saves with the completed flag, whatever page is showing; offline,
     * it just goes to the main screen.
     */
    fun completeAllSteps() {
        if(!App.isNetworkAvailable) {
            navigateToMain()
        } else {
            steps?.let {
                it.getStarted = true
                it.workweekStart = true
                it.payrollSchedule = true
                it.overtime = true
                it.locationTracking = true
                it.personalization = true
                it.personalization = true
                it.invite = true
                viewModel.saveCompanySettings(companySettings, it, true)
            }
        }
    }

    private fun navigateToMain() {
        startActivity(Intent(this, BottomNavigationActivity::class.java))
        finish()
    }

    /**
     * super is not called, so the system back gesture only moves to the previous page, and on the
     * first page it does nothing.
     */
    override fun onBackPressed() {
        if (requireBinding().pager.currentItem > 0) {
            requireBinding().pager.currentItem = requireBinding().pager.currentItem - 1
        }
    }

    /**
     * Any event other than SnackbarEvent is ignored.
     */
    private fun handleMessage(message: Any?) {
        if (message is SnackbarEvent) {
            if (message.success) {
                showSuccessMessage(message.title, message.description, message.duration)
            } else {
                showErrorMessage(message.title, message.description, message.duration)
            }
        }
    }

    private fun showErrorMessage(title: String, subTitle: String?, duration: Int) {
        try {
            // Waits 150 ms before showing; if the binding has been cleared by then, the lambda
            // returns without showing anything, and exceptions from posting are swallowed.
            Handler(Looper.getMainLooper()).postDelayed({
                showErrorSnackbar(this, binding?.content ?: return@postDelayed, title, subTitle, duration)
            }, 150)
        } catch (e: Exception) {
        }
    }

    private fun showSuccessMessage(title: String, subTitle: String?, duration: Int) {
        try {
            Handler(Looper.getMainLooper()).postDelayed({
                showSuccessSnackbar(binding?.content ?: return@postDelayed, title, subTitle, duration)
            }, 150)
        } catch (e: Exception) {
        }
    }

    /**
     * Disposing stops bus events from reaching views that are gone, and nulling the binding makes
     * pending snackbar posts exit.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        binding = null
    }

}
