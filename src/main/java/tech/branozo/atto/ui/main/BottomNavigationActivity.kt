/*
 * Builds the main screen from a pager filled from the tabs list and a bottom bar whose item ids
 * are the tab indexes, so selecting an item moves the pager to that page. onCreate wires the two
 * together and starts the view model's list loading; its single result signs the user in to the
 * chat library through startChat. It also subscribes to logout events until onDestroy. On a fresh
 * creation only, it schedules the feature flag sync and opens whatever the launch intent names:
 * the what's-new dialog, a request sheet through openRequest, or a timesheet or shift screen laid
 * over the content with a back stack entry.
 */
package tech.branozo.atto.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.config.LocalizedLabels
import app.dashboard.DashboardFragment
import tech.branozo.atto.R
import tech.branozo.atto.ui.main.fragments.host.NonSwipeableViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.solvinia.chat.ui.conversationslist.presentation.ConversationListFragment
import app.timeclock2.TimeClockFragment
import app.config.FeatureFlags
import app.whatsnew.ui.WhatsNewDialog
import work.WorkScheduler
import app.dao.UserSettingsStore
import app.settings3.RemoteConfigValueSource
import app.settings3.SubscribePlanRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.solvinia.chat.initialization.ChatData
import com.solvinia.chat.initialization.UserInitialization
import tech.branozo.atto.remoteConfig.data.RemoteConfigDataSourceImpl
import teamchat.TeamCommunicationChecker
import android.content.Context
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.dao.CompanyDepartmentDao
import app.dao.CompanyRepository
import app.dao.FavoriteLocationDao
import app.dao.JobRepository
import app.dao.MibeTraDao
import app.dao.PayrollStore
import app.dao.RallaVelDao
import app.dao.TimeSheetStore
import app.domain.usecase.GetMileageTrackerSettingsEntityUseCase
import app.domain.usecase.RefreshDataUseCase
import app.location.LocationTracker
import app.mileage.settings.MileageTrackerApi
import app.mileage.settings.MileageTrackerSettingsRepository
import app.di.AppNetworkModule
import mileage.di.ApiModule
import app.mileage.settings.MileageTrackerSettingsStore
import com.google.gson.Gson
import geofence.GeoFenceRepository
import tech.branozo.atto.network.activatetrial.ActivateTrialPlanRepositoryImpl
import tech.branozo.atto.network.activatetrial.ApiActivateTrialPlanService
import app.di.HttpClientFactory
import retrofit2.Retrofit
import rallelor.TimeOffRequestArgs
import app.teams.ui.MemberTimeSheetFragment
import rallelor.TimeOffRequestDetailsFragment
import tech.branozo.atto.ui.coverrequest.presentation.details.CoverRequestDetailsFragment
import tech.branozo.atto.ui.traderequest.presentation.details.TradeRequestDetailsFragment
import retrofit2.converter.gson.GsonConverterFactory
import app.timeclock.TimeClockHelper
import events.LogoutEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import tech.branozo.atto.application.App

/**
 * The main screen: one tab per main feature, switched from the bottom bar. A deep link's first
 * path segment ("path" extra) opens the tab of that name.
 */
class BottomNavigationActivity : AppCompatActivity() {

    /** Label key and fragment of each tab, in bar order. */
    private val tabs: List<Pair<String, () -> Fragment>> = listOf(
        "dashboard" to { DashboardFragment.newInstance() },
        "time_clock" to { TimeClockFragment() },
        "chat" to { ConversationListFragment.newInstance() },
        // Deep links to /timesheets/... open this tab (DeepLinkActivity passes "timesheets").
        "timesheets" to { app.reports.model.ReportsTeamFragment.newInstance(null) },
        "schedule" to { app.shift2.ScheduleNavHostFragment.newInstance(app.shift2.ScheduleFragmentNavHostArgs(scheduleFilterType = null)) },
    )

    /**
     * Built on first use, which happens in the view model factory below. The view model asks this
     * same checker for the chat subscription flag.
     */
    private val teamCommunication by lazy {
        TeamCommunicationChecker(
            SubscribePlanRepository(RemoteConfigDataSourceImpl(RemoteConfigValueSource(FirebaseRemoteConfig.getInstance())))
        )
    }

    /** Brings the company's lists (currencies, jobs, job sites, ...) to the device and then signs in to the chat. */
    private val mainViewModel: BottomNavigationViewModel by viewModels {
        // The initializer runs only when this activity has no view model yet. After a rotation the
        // kept view model is reused, and none of these objects is built again.
        viewModelFactory {
            // packageName + "_preferences" is the file that Android's default shared preferences
            // use, so this store reads the values kept there.
            initializer {
                // The mileage settings as the mileage settings store keeps them (the same store the timesheets read).
                val store = MileageTrackerSettingsStore(
                    getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE), Gson()
                )
                // One repository instance feeds both the sync use case and the read use case, so
                // the view model syncs and reads through the same store.
                val mileageSettings = MileageTrackerSettingsRepository(
                    ApiModule.provideRetrofit(AppNetworkModule.createOkHttpClient(), AppNetworkModule.createGson())
                        .create(MileageTrackerApi::class.java),
                    CompanyRepository(), store
                )
                // The arguments are positional and must follow the order of the view model's
                // constructor. The trial plan service gets its own Retrofit, whose base URL comes
                // from a system property and falls back to a built-in default when the property is
                // unset.
                BottomNavigationViewModel(
                    CompanyRepository(), JobRepository(), RallaVelDao(), CompanyDepartmentDao(), FavoriteLocationDao(),
                    MibeTraDao(), PayrollStore(), GeoFenceRepository(applicationContext), LocationTracker(applicationContext),
                    RefreshDataUseCase(mileageSettings), teamCommunication, TimeSheetStore(),
                    GetMileageTrackerSettingsEntityUseCase(mileageSettings),
                    ActivateTrialPlanRepositoryImpl(
                        Retrofit.Builder()
                            .baseUrl(System.getProperty("atto.api.url", "https://api.workhours.example/v2/"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(HttpClientFactory.createHttpClient())
                            .build()
                            .create(ApiActivateTrialPlanService::class.java)
                    )
                )
            }
        }
    }

    /**
     * Both views are assigned in onCreate. selectTab and refreshLastTabIconAsync need them and
     * throw if called earlier.
     */
    lateinit var pager: NonSwipeableViewPager
    lateinit var bottomNavigation: BottomNavigationView

    /** Set by a tab that opens a dialog or permission prompt, so the resume it causes reloads nothing. */
    var resumeHandlingPaused = false

    /** A logout push (AttoFirebaseMessagingService posts LogoutEvent) ends the session here, as a refused token does. */
    private var logoutEvents: Disposable? = null

    fun pauseResumeHandling() { resumeHandlingPaused = true }

    /** Shows the tab at this index, as a tap on the bar does. */
    fun selectTab(index: Int) { bottomNavigation.selectedItemId = index }

    /** The last tab's icon shows the clock status; it is redrawn after the status changes. */
    fun refreshLastTabIconAsync() { bottomNavigation.post { bottomNavigation.invalidate() } }

    /**
     * A screen opened over the main screen, else the shown tab (the pager hides the others' menus), takes Back first
     * (it pops its own child screens); fragments that are no screen (Glide's request manager) are passed over.
     */
    override fun onBackPressed() {
        // Back is swallowed only when the most recently added top-level fragment that has a
        // visible menu and implements RatingPromptGate returns true from isRatingPromptDue;
        // otherwise Back falls through. FragmentPagerAdapter hides the menus of tabs that are not
        // shown, so only the current tab can match, and child fragments are not searched.
        if ((supportFragmentManager.fragments.lastOrNull { it.isMenuVisible && it is RatingPromptGate } as? RatingPromptGate)?.isRatingPromptDue() == true) return
        // The default handling pops the screens added over the content with addToBackStack before
        // it closes the activity.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottom_navigation)
        pager = findViewById<NonSwipeableViewPager>(R.id.mainPager)
        bottomNavigation = findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // With five tabs the limit is 5, so every tab's fragment stays alive once it is made and
        // switching tabs never rebuilds one. coerceAtLeast keeps the value at 1 or more.
        pager.offscreenPageLimit = tabs.size.coerceAtLeast(1)
        // Only the shown tab is resumed; the others stay started. The adapter calls getItem only
        // for a position whose fragment is not already in the manager, so after recreation the
        // restored tab fragments are reused and the lambdas do not run again.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = tabs.size
            override fun getItem(position: Int) = tabs[position].second()
        }
        // Each tab shows its icon and its label, the selected one and the others alike.
        bottomNavigation.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        // Each item's id and order are its tab index, which the listener below passes straight to
        // the pager. Every tab uses the same placeholder icon and a label translated from its key.
        tabs.forEachIndexed { index, tab ->
            bottomNavigation.menu.add(0, index, index, LocalizedLabels.translate(tab.first)).setIcon(R.drawable.res_placeholder_icon)
        }
        // Without smooth scrolling, a jump across several tabs happens at once.
        bottomNavigation.setOnItemSelectedListener { item ->
            pager.setCurrentItem(item.itemId, false)
            true
        }
        // Observed for the activity's lifetime. It emits at most once and only after the lists
        // load, so when offline or after a failure startChat never runs. A recreated activity
        // calls it again and starts another load.
        mainViewModel.loadChatInitialisation().observe(this) { startChat(it) }
        // The company's feature flags (the dashboard's payroll prompt) are brought to the device.
        if (savedInstanceState == null) WorkScheduler.scheduleFeatureFlagsSync(this)
        val path = intent.getStringExtra("path")
        // Example: the path "chat" matches index 2 and the bar switches to that tab. A missing or
        // unknown path gives -1, and the first tab stays selected.
        val index = tabs.indexOfFirst { it.first == path }
        // Unlike the steps below, this also runs after recreation, using the same intent.
        if (index >= 0) bottomNavigation.selectedItemId = index
        // The feature the server announces to this user (its key kept at login) until it is activated.
        if (savedInstanceState == null && FeatureFlags.whatsNewKey.isNotEmpty()) showWhatsNew(FeatureFlags.whatsNewKey)
        // Runs only on a fresh creation, so a rotation does not open the same sheet again. Sheets
        // already shown are restored by the fragment manager.
        if (savedInstanceState == null) openRequest(intent.extras)
        // A timesheet notification's tap (TimesheetCardActivity) opens that timesheet, as the timesheets' day list does.
        if (savedInstanceState == null && intent.getBooleanExtra("from_notification", false)) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MemberTimeSheetFragment.newInstance(intent.extras)).addToBackStack(null).commit()
        // A shift notification's tap (ScheduleNotificationHandler) opens that shift's details, as its schedule row does.
        if (savedInstanceState == null) intent.getStringExtra("shift_id")?.let { supportFragmentManager.beginTransaction().add(android.R.id.content,
            app.shift2.ScheduleNavHostFragment.newInstance(app.shift2.ScheduleFragmentNavHostArgs(app.shift2.ShiftScreen.SHIFT_DETAILS_FRAGMENT, it, null))
        ).addToBackStack(null).commit() }
        // Every LogoutEvent on the app's event bus resets the app data on the main thread. The
        // subscription is held until onDestroy.
        logoutEvents = App.instance.eventBus.toObservable().ofType(LogoutEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { TimeClockHelper.resetAppData(this) }
    }

    override fun onDestroy() {
        // Disposing here stops logout events from reaching a destroyed activity.
        logoutEvents?.dispose()
        super.onDestroy()
    }

    /** Shows the request a push's data names (its extras; the notifications list's rows carry the same keys). */
    fun openRequest(extras: Bundle?) {
        // A time-off notification's tap (TimeOffNotifier) shows its request, as the time-off list does.
        extras?.getString("time_off_request_id")?.let {
            // Each key is checked on its own, so extras that name more than one request open one
            // sheet per key, in this order: time off, cover, trade.
            TimeOffRequestDetailsFragment.FACTORY.newInstance(TimeOffRequestArgs(it)).show(supportFragmentManager, "TimeOffRequestDetailsFragment")
        }
        // A cover or trade request notification's tap (CoverRequestNotifier, ShiftTradeNotifier) shows that request to answer.
        extras?.getString("shift_cover_request_id")?.let {
            CoverRequestDetailsFragment.newInstance(it).show(supportFragmentManager, "CoverRequestDetailsFragment")
        }
        extras?.getString("shift_trade_request_id")?.let {
            TradeRequestDetailsFragment.newInstance(it).show(supportFragmentManager, "TradeRequestDetailsFragment")
        }
    }

    /** Activating marks the announcement seen at the server; "not now" keeps it for the next start. */
    private fun showWhatsNew(key: String) = WhatsNewDialog(this).run {
        // The dialog's title is the translated announcement key. Activate tells the server, then
        // clears the key so the check in onCreate no longer shows the dialog, and then closes it.
        bind(WhatsNewDialog.ViewEntity(
            R.drawable.toolbar_icon, LocalizedLabels.translate(key), "", "", LocalizedLabels.translate("whats_new"),
            LocalizedLabels.translate("activate"), LocalizedLabels.translate("not_now"), false, emptyList(),
            { mainViewModel.syncWhatsNew(); FeatureFlags.whatsNewKey = ""; dismiss() }, { dismiss() }
        ))
        // Shown only after bind, so the dialog opens with its content already set.
        show()
    }

    /**
     * Signs the stored user in to the chat library with the app's token; the chat tab waits for
     * it. The company's plan says whether it has team chat.
     */
    private fun startChat(init: ChatInitialisationEntity) {
        // With no stored user, the chat library is given nothing.
        val user = init.userData ?: return
        // Missing values get defaults: company 0, an empty name and email, isAmPm false when no
        // settings are stored, and the logged-in role from FeatureFlags when the user has none.
        ChatData.setUserAndMembers(
            UserInitialization(
                userUUID = user.uid,
                companyId = user.currentCompany ?: 0,
                domain = packageName,
                name = user.name.orEmpty(),
                email = user.email.orEmpty(),
                devicePlatform = "android",
                timezoneDST = user.isTimezoneDst,
                isAmPm = UserSettingsStore().getUserSettings()?.isAmPmTimeFormat ?: false,
                avatar = user.avatar,
                deviceToken = FeatureFlags.deviceToken,
                roleId = user.roleId ?: FeatureFlags.loggedUserRole,
                locale = LocalizedLabels.getLanguage()
            ),
            FeatureFlags.token,
            init.hasChatSubscription
        )
    }
}
