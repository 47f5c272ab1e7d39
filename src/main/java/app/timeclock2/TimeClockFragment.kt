/*
 * Drives the time-clock screen: a header with title, status and running counter, a central
 * clock-in, clock-out or end-break button, a row of secondary actions, a sync indicator, a red
 * banner and a lazily inflated map. User actions go to TimeClockPresenter, and the presenter
 * reports results back through the TimeClockView callbacks, which update the cached timesheet and
 * the views. Two main-looper Handler tickers redraw the counter and the job or break title once a
 * second, and both are stopped in onPause and restarted from presenter data in onResume.
 * Permission and location-settings requests chain through five result launchers and request codes
 * 200 and 201. onCreateView must run before setupViews and every other method that reads the
 * binding.
 */
package app.timeclock2

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import jaltalor.JaltaLorFragment
import app.mibetra.BreakCodesBottomSheet
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.LocationPermissions
import app.config.MapViewConfigurator
import app.timeclock.TimeClockHelper
import app.config.TimeEntryPolicy
import app.dialog.ClockOutEditDialog
import app.dialog.ConfirmDialog
import app.dialog.LocationPermissionDialog
import app.dialog.OfflineModeDialog
import app.extensions.DateUtils
import app.extensions.formatDurationHms
import app.extensions.formatDurationShort
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen as visibleWhen
import org.osmdroid.util.GeoPoint
import app.jobs.JobSelectionSheet
import app.notes.AddNoteAttachmentArgs
import note.AddNoteAttachmentDialogFragment
import app.notes.AddNoteAttachmentListener
import plan.PlanExpiredDialog
import app.presenter.TimeClockPresenter
import app.res.AttrRes
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StringRes
import work.WorkScheduler
import app.timeclock.SpringInterpolator
import app.ui.base.PresenterFragment
import app.ui.binding.MapViewBinding2
import app.ui.binding.PulsatorBinding
import utils.KeyboardUtils
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import playservices.dialogs.GooglePlayServicesDialog
import playservices.dialogs.GooglePlayServicesInfoDialog
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.database.models.LastLocation
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.dbModels.JobsItem
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.settings.jobs.view.JobsFragment
import tech.branozo.atto.ui.timeclock.oldimpl.view.views.TimeClockActionButtonView
import tech.branozo.atto.ui.timeclock.oldimpl.view.views.TimeClockHeaderView
import tech.branozo.atto.ui.widgets.genericviews.RedInfoBannerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

// The screen's views under the names it reads them by, in PulsatorBinding.
private val PulsatorBinding.scrim get() = background
private val PulsatorBinding.badge get() = image
private val PulsatorBinding.headerView get() = timeClockHeader
private val PulsatorBinding.statusText get() = messageText
private val PulsatorBinding.timeClockActionButtonView get() = actionButton
private val PulsatorBinding.redInfoBannerView get() = redInfoBanner
private val PulsatorBinding.syncLinearLayout get() = statusLayout
private val PulsatorBinding.closeIcon get() = statusImage
/**
 * contentStub is a ViewStub that showLocation inflates on first use; its inflate listener, set in
 * onCreateView, fills mapBinding.
 */
private val PulsatorBinding.stub get() = contentStub

// The work the screen schedules, under the names it asks for it by.
private fun replaceFragment(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment, tag: String, addToBackStack: Boolean) =
    fragmentManager.replaceFragment(containerId, fragment, tag, addToBackStack)


/**
 * Each of these WorkScheduler aliases forwards its arguments unchanged to one scheduler call, so
 * the fragment's call sites read by purpose.
 */
private fun WorkScheduler.scheduleLocationUpload(context: Context, location: Location) =
    scheduleProcessTimeSheetAndSync(context, location)
private fun WorkScheduler.scheduleSync(context: Context) = scheduleSyncTimeSheet(context)
private fun WorkScheduler.scheduleTimeSheetSync(context: Context, localId: String) =
    scheduleDeleteTimeSheetById(context, localId)

/**
 * Implements TimeClockView so the presenter can push state changes back, and
 * AddNoteAttachmentListener so the note dialog can report a save through onNoteAttachmentSaved.
 */
class TimeClockFragment : PresenterFragment<TimeClockPresenter>(), TimeClockView, AddNoteAttachmentListener {
    // Reloaded in refreshClockState. breakRule is read by updateBreakBannerVisibility and
    // startClockIn; when this is null every breakRule comparison sees null, so the break action
    // stays enabled and breaks start without a code picker.
    private var companySettings: CompanySettingsTable? = null
    // Supplies the rounding flag and increment for clock-out editing and the counter base; when
    // null the edit dialog falls back to a 15-minute step.
    private var timeOption: TimeOptionTable? = null
    private var user: Users? = null
    private var company: Company? = null
    // Result of checkCompanyRules; together with a shift over ten hours it decides whether
    // clock-out opens the edit dialog.
    private var showLongShiftWarning = false
    // Holds the dialog opened when clock-in starts; each onClockInStarted replaces the reference
    // with a new dialog.
    private var loadingDialog: GooglePlayServicesInfoDialog? = null
    // Stores the flag from showPreciseLocationPrompt, which onPreciseLocationResult reads later to
    // choose between starting the break action and running the location-settings check.
    private var preciseLocationEnabled = false
    // Assigned in onCreateView; any read through binding before that throws
    // UninitializedPropertyAccessException.
    private lateinit var _binder: PulsatorBinding
    // Null until the stub is inflated, and set back to null in onDestroyView.
    private var mapBinding: MapViewBinding2? = null

    private val binding: PulsatorBinding
        get() = _binder

    // Cached current timesheet. Each presenter callback replaces it, and refreshClockState,
    // openBreakDialog and showJobPicker reload it from the presenter.
    private var timeSheet: TimeSheetResponse? = null

    // The clock ticker advances lastActionTime for the header counter, and the break ticker
    // advances elapsedTime for the title. Both handlers use the main looper, so their runnables
    // run on the UI thread and may touch views.
    private var clockTicker: Runnable? = null
    private val clockHandler = Handler(Looper.getMainLooper())
    private var breakTicker: Runnable? = null
    private val breakHandler = Handler(Looper.getMainLooper())

    private var elapsedTime = 0L // Elapsed time of the current job or break in milliseconds

    // Value in milliseconds shown by the header counter. It is seeded from the timesheet or by
    // startClockTicker and is passed to presenter.startBreak.
    private var lastActionTime = 0L

    // Starts empty and is replaced by presenter lists before the job sheets render it.
    private var jobs: List<CompanyJobResponse> = ArrayList<CompanyJobResponse>()

    private var breaks: List<MibeTraResponse> = ArrayList<MibeTraResponse>()

    // Last known job name; the break ticker rebuilds the job title from it every second.
    private var jobName = ""

    // Starts as an empty animator, so cancel() in startSyncAnimation and observeSyncState can be
    // called before the first real animation exists.
    private var syncAnimator: ObjectAnimator = ObjectAnimator()

    // These are property initialisers, so the launchers are registered while the fragment is
    // constructed, as the Activity Result API requires. requestAllPermissions picks the foreground
    // or background launcher, requestForegroundPermissions picks the precise or activity launcher,
    // and requestPreciseLocation uses the location launcher.
    private val foregroundPermissionLauncher =
        registerForActivityResult(RequestMultiplePermissions()) { handleBreakPermissionResult(it) }

    private val backgroundPermissionLauncher =
        registerForActivityResult(RequestMultiplePermissions()) { handleLocationPermissionResult(it) }

    private val activityPermissionLauncher =
        registerForActivityResult(RequestMultiplePermissions()) { onActivityPermissionResult(it) }

    private val locationPermissionLauncher =
        registerForActivityResult(RequestMultiplePermissions()) { onPreciseLocationResult(it) }

    private val preciseLocationLauncher =
        registerForActivityResult(RequestMultiplePermissions()) { onPreciseLocationPermissionResult(it) }

    // Kept in the companion, so the value is shared by every instance of this fragment and
    // outlives view recreation. updateActionButton and resumeClockAction write it, and
    // resumeClockAction and isActionButtonEnabled read it.
    companion object {
        // 0 = clocked in, 1 = clocked out, 2 = resume, 4 = on break
        private var actionState: Int = 1
    }

    // Resolves the colour once for each target and applies it to both the scrim and the badge.
    // SRC_IN keeps the badge's alpha shape and replaces its colours.
    private fun setActionColor(@ColorRes colorRes: Int) {
        // Set the color of the scrim
        binding.scrim.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                colorRes
            )
        )

        // Tint the badge with the same color
        binding.badge.setColorFilter(
            ContextCompat.getColor(requireContext(), colorRes),
            PorterDuff.Mode.SRC_IN
        )
    }

    // Loads the bounce animation, replaces its interpolator with SpringInterpolator and starts it
    // on the icon; a later call restarts the animation.
    private fun animateActionButton() {
        val animation = AnimationUtils.loadAnimation(requireContext(), AttrRes.bounce)
        animation.interpolator = SpringInterpolator(0.2, 20.0)
        binding.icon.startAnimation(animation)
    }

    // Does nothing without a timesheet. Otherwise it computes worked time from the timesheet and
    // its local breaks, writes it to the counter and restarts the clock ticker from that value, so
    // the counter keeps counting from the worked time.
    private fun updateTotalBreakTime() {
        timeSheet?.let { updatedTimeSheet ->
            val elapsedWorkTime = TimeClockHelper.calculateWorkedTime(updatedTimeSheet, timeSheet?.breaksLocal)
            binding.headerView.setCounterText(formatDurationHms(elapsedWorkTime))
            startClockTicker(elapsedWorkTime)
        }
    }

    // The date is formatted as "MMMM dd" and only its first character is title-cased. In a locale
    // that gives lowercase month names, a result such as "março 05" becomes "Março 05" before the
    // translated "today" label is put in front of it.
    private fun buildTodayTitle(): String {
        val date = DateUtils.formatDate(Date(), "MMMM dd").replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        return LocalizedLabels.translate("today") + " · " + date
    }

    // Reloads all presenter data, then derives the header status, status text and timer text from
    // the timesheet status. Along the way it sets the action button and may start the tickers. The
    // header is bound once at the end with the final values.
    private fun refreshClockState() {
        jobs = presenter.getJobs()
        breaks = presenter.getBreaks()
        timeSheet = presenter.getTimeSheet()
        companySettings = presenter.getCompanySettings()
        timeOption = presenter.getTimeOption()
        // Must run after companySettings is loaded at the line above, because checkCompanyRules
        // passes those settings to the policy.
        showLongShiftWarning = checkCompanyRules()
        val lastTimeSheet = presenter.getLastTimeSheet()

        // Default values in case no timesheet exists yet
        var headerStatus = TimeClockHeaderView.Status.CLOCK_OUT
        var statusText = LocalizedLabels.translate("not_active")
        var timerText = "00:00:00"

        // Copied into a local val so the null check smart-casts; the mutable property could not be
        // smart-cast.
        val ts = timeSheet
        if (ts != null) {
            lastActionTime = ts.lastActionTime
            // A status other than 0, 4 or 1 keeps the clocked-out defaults for the header and
            // leaves the action button unchanged.
            when (ts.status) {
                0 -> { // Clocked in
                    headerStatus = TimeClockHeaderView.Status.CLOCK_IN
                    statusText = LocalizedLabels.translate("on_the_clock")
                    updateActionButton(
                        LocalizedLabels.translate("tc_clock_out").uppercase(Locale.getDefault()),
                        StringRes.clock_out,
                        DrawableRes.ic_clock_out,
                        state = 0
                    )

                    // Starts the clock ticker for worked time. updateActiveJob may then start the
                    // break ticker for the job title, so both tickers run while clocked in.
                    updateTotalBreakTime()
                    updateActiveJob()
                }
                4 -> { // On break
                    headerStatus = TimeClockHeaderView.Status.BREAK
                    statusText = LocalizedLabels.translate("on_break")
                    // With null breaksLocal the timer shows zeros and the button is not changed.
                    // Example: a last break that started 330,000 ms ago (5 min 30 s) puts that
                    // duration in the status text and starts the break ticker counting up from it.
                    timerText = if (ts.breaksLocal != null) {
                        updateActionButton(LocalizedLabels.translate("tc_end_break").uppercase(Locale.getDefault()), StringRes.on_break, DrawableRes.ic_end_break, 4)
                        val lastBreak = timeSheet?.breaksLocal?.lastOrNull()
                        if (lastBreak != null) {
                            val breakTime = System.currentTimeMillis() - lastBreak.startTime
                            statusText = LocalizedLabels.translate("on_break") + " · " + formatDurationShort(breakTime)
                            startElapsedTicker(breakTime, true)
                        }
                        // The timer shows the lastActionTime stored on the timesheet, not the
                        // running break time.
                        formatDurationHms(lastActionTime)
                    } else {
                        "00:00:00"
                    }
                }
                1 -> { // Clocked out
                    statusText = LocalizedLabels.translate("not_active")
                    updateActionButton(LocalizedLabels.translate("tc_clock_in").uppercase(Locale.getDefault()), StringRes.clock_in, DrawableRes.ic_clock_in, 1)
                }
            }
        } else {
            // With no timesheet only the label text changes; the icon, colours and actionState
            // keep their previous values.
            binding.label.text = LocalizedLabels.translate("tc_clock_in").uppercase(Locale.getDefault())
        }

        // The end-of-day view replaces the normal header only when the last timesheet ended today
        // and the current one is neither clocked in nor on break.
        if (isEndedToday(lastTimeSheet) && timeSheet?.status != 0 && timeSheet?.status != 4) {
            // endDate is used only to print the clock-out time in the status text.
            val endDate = lastTimeSheet?.end?.let { DateUtils.parseDate(it) }
            val now = Calendar.getInstance().toString()
            // Duration of the last timesheet as end minus start. Example: 08:00 to 16:30 gives
            // 30,600,000 ms, which formatDurationHms turns into the timer text.
            val start = DateUtils.toMillis(lastTimeSheet?.end ?: now) -
                    DateUtils.toMillis(lastTimeSheet?.start ?: now)
            val endDay: String? = endDate?.let { DateUtils.formatTime(it) }
            timerText = formatDurationHms(start)
            headerStatus = TimeClockHeaderView.Status.END_OF_DAY
            statusText = LocalizedLabels.translate("clocked_out") + " · " + endDay
        }
        // Update header view
        val headerEntity = TimeClockHeaderView.HeaderViewEntity(
            title = buildTodayTitle(),
            timer = timerText,
            status = statusText,
            headerStatus = headerStatus,
            actionItemListener = {
                showUnderConstruction()
            }
        )
        // The header's action item only shows the placeholder toast.
        binding.headerView.bindEntity(headerEntity)
    }

    private fun showUnderConstruction() {
        Toast.makeText(
            requireContext(),
            "Under construction!",
            Toast.LENGTH_LONG
        ).show()
    }

    // Loads user and company into their fields as a side effect. It returns false when either is
    // missing, and otherwise lets TimeEntryPolicy decide with a default settings object when
    // companySettings is null. A null user id throws at the !! dereference.
    private fun checkCompanyRules(): Boolean {
        user = presenter.getUser()
        company = presenter.getCompany()
        if (company != null && user != null) {
            return TimeEntryPolicy.canManageEntry(
                user!!.id!!,
                FeatureFlags.loggedUserRole,
                company!!.userId,
                companySettings ?: CompanySettingsTable()
            )
        }
        return false
    }

    // presenter.initialize runs first, before any listener can call into the presenter.
    // observeSyncState needs viewLifecycleOwner, which is available because this is called from
    // onViewCreated.
    private fun setupViews() {
        presenter.initialize()

        binding.statusText.text = LocalizedLabels.translateId(ResourceIds2.time_clock)

        val actionEntity = TimeClockActionButtonView.ActionViewEntity(
            firstAction = LocalizedLabels.translateId(ResourceIds2.notes),
            secondAction = LocalizedLabels.translateId(ResourceIds2.breaks),
            thirdAction = LocalizedLabels.translateId(ResourceIds2.jobs),
            onFirstClick = { onNoteClick() },
            onSecondClick = { onTimeOffClick() },
            onThirdClick = { onJobPickerClick() }
        )
        // The first action opens the note and attachment dialog, the second starts the break flow,
        // and the third opens the job picker.
        binding.timeClockActionButtonView.bindEntity(actionEntity)

        // Set up listeners
        binding.icon.setOnClickListener { onActionButtonClick(it) }

        // Starts the ripple around the action button; updateActionButton later changes its colour.
        binding.pulsator.start()

        observeSyncState()
    }

    // Opens the note and attachment dialog for the current timesheet, subject to the plan check.
    private fun onNoteClick() {
        openBreakDialog()
    }

    // Starts a break through startClockFlow, which first checks the plan.
    private fun onTimeOffClick() {
        startClockFlow()
    }

    private fun onJobPickerClick() {
        showJobPicker()
    }

    // The clicked view is not used. The presenter decides what the click means and answers through
    // the view callbacks.
    private fun onActionButtonClick(v: View) {
        presenter.onActionButtonClicked()
    }

    // Disables the icon to block repeated taps. A separate main-looper Handler re-enables it after
    // 2000 ms, so stopClockTicker and stopBreakTicker cannot cancel that re-enable. A state with
    // no branch does nothing but still disables the icon for two seconds.
    private fun performClockAction(state: Int) {
        binding.icon.isEnabled = false

        when (state) {
            0 -> { // clock out
                val startTime = timeSheet?.startTime ?: 0L
                // Example: start at 07:00 and now 18:00 gives 39,600,000 ms, which is above the
                // 36,000,000 ms limit; the edit dialog opens only when showLongShiftWarning is
                // also true.
                val tenHours = TimeUnit.HOURS.toMillis(10)
                val shiftLength = System.currentTimeMillis() - startTime

                if (shiftLength > tenHours && showLongShiftWarning) {
                    // The dialog layout is inflated without a parent and handed to the dialog as
                    // its content view.
                    val dialogView = layoutInflater.inflate(LayoutRes.dialog_timesheet_time_set_in, null)

                    // The time and rounding chosen in the dialog go straight to
                    // presenter.clockOut.
                    val dialog = ClockOutEditDialog(
                        mContext = requireContext(),
                        initialMillis = timeSheet?.startTime ?: 0L,
                        use24HourMinuteList = timeOption?.isTimesheetRounding,
                        minuteStep = timeOption?.roundingIncrement ?: 15,
                        callback = { time, rounding ->
                            presenter.clockOut(time, rounding)
                        }
                    )

                    dialog.setContentView(dialogView)
                    dialog.show()
                } else {
                    presenter.clockOut(0L, false)
                }
            }

            1 -> presenter.requestClockIn()   // clock in
            2 -> presenter.clockOut(0L, false)
            4 -> presenter.endBreak(System.currentTimeMillis()) // end break
        }

        // re-enable action button after short delay
        Handler(Looper.getMainLooper()).postDelayed({ binding.icon.isEnabled = true }, 2000L)
    }

    // Because actionState is shared across instances, a leftover value is replaced by 1 when there
    // is no timesheet, so the action becomes a clock-in request.
    private fun resumeClockAction() {
        if (timeSheet == null) actionState = 1
        performClockAction(actionState)
    }

    override fun onClockInStarted() {
        loadingDialog = GooglePlayServicesInfoDialog(requireContext())
        loadingDialog?.show()
    }

    // showClockInHeader first resets to the clocked-out look and stops both tickers;
    // refreshClockState then overwrites that with the real state. The order lets the real state
    // win.
    override fun onDataReady() {
        showClockInHeader()
        refreshClockState()
        updateBreakBannerVisibility()
    }

    override fun onClockInFailed() {
        val dialog = OfflineModeDialog(
            requireContext(),
            LocalizedLabels.translate("could_not_clock_in"),
            LocalizedLabels.translate("could_not_clock_in_description")
        )
        dialog.show()
    }

    // Replaces the timesheet, resets the job action to "add job" and switches the button to
    // clock-out with state 0.
    override fun onClockInCompleted(timeSheet: TimeSheetResponse?, shouldStartPulse: Boolean, selectedJobName: String?) {
        this.timeSheet = timeSheet

        binding.timeClockActionButtonView.setJobAction(
            text = LocalizedLabels.translate("add_job"),
            iconRes = DrawableRes.ic_add_job,
        )
        val actionText = LocalizedLabels.translate("tc_clock_out").uppercase()

        updateActionButton(
            label = actionText,
            backgroundColor = StringRes.clock_out,
            icon = DrawableRes.ic_clock_out,
            state = 0,
        )

        val title = if (!selectedJobName.isNullOrEmpty()) formatJobTitle(selectedJobName) else LocalizedLabels.translate("on_the_clock")

        updateHeader(title, TimeClockHeaderView.Status.CLOCK_IN)

        // With rounding on, the counter starts from time already worked. Example: startTime 08:00
        // and now 08:07 gives a base of 420,000 ms.
        if (timeOption?.isTimesheetRounding == true && timeSheet != null) {
            // start from the time already worked since clock-in
            val baseElapsed = System.currentTimeMillis() - timeSheet.startTime
            startClockTicker(baseElapsed)
        } else {
            startClockTicker(0L)
        }

        animateActionButton()
        setActionColor(StringRes.clock_in)

        TimeClockHelper.logEvent("clock_in", "clock_in")
        // The pulse on the secondary actions starts only when the presenter asks for it.
        if (shouldStartPulse) {
            binding.timeClockActionButtonView.startPulse()
        }
    }

    // showClockInHeader stops both tickers before the counter is reset to zeros, so no pending
    // tick can overwrite the reset.
    override fun onClockOutCompleted(timeSheet: TimeSheetResponse?) {
        this.timeSheet = timeSheet
        showClockInHeader()
        binding.headerView.setCounterText("00:00:00")
        binding.headerView.setCounterTextColor(TimeClockHeaderView.Status.CLOCK_OUT)
        animateActionButton()
        TimeClockHelper.logEvent("clock_out", "clock_out")
    }

    // Only the timesheet, the pulse and the colour change; labels and header keep their current
    // values.
    override fun onTimeSheetCleared(timeSheet: TimeSheetResponse?) {
        this.timeSheet = timeSheet

        binding.timeClockActionButtonView.startPulse()
        setActionColor(StringRes.clock_in)
    }

    // May arrive off the main thread, so the scheduling is posted to the UI thread. When the
    // fragment has no activity nothing is posted, and any exception is swallowed.
    override fun onTimeSheetRemoved(localId: String) {
        try {
            activity?.runOnUiThread {
                notifyTimeSheetChanged(localId)
            }
        } catch (e: Exception) {
            // No-op
        }
    }

    // Stopping the clock ticker freezes the worked-time counter. The break counter is started
    // through startElapsedTicker or by refreshClockState, not here.
    override fun onBreakStarted(timeSheet: TimeSheetResponse?) {
        this.timeSheet = timeSheet
        updateHeader(LocalizedLabels.translate("on_break") + " · 00s", TimeClockHeaderView.Status.BREAK)
        stopClockTicker()

        updateActionButton(LocalizedLabels.translate("tc_end_break").uppercase(Locale.getDefault()), StringRes.on_break, DrawableRes.ic_end_break, 4,)
        animateActionButton()
        setActionColor(StringRes.on_break)

        TimeClockHelper.logEvent("start_break", "start_break")
    }

    // Public entry that hands the break request to the presenter.
    fun startBreakAction() {
        presenter.onBreakActionClicked()
    }

    // The flag is stored before the dialog opens because the permission result arrives later in
    // onPreciseLocationResult. "Turn on" leads there through requestPreciseLocation.
    override fun showPreciseLocationPrompt(companyWideLocation: Boolean) {
        preciseLocationEnabled = companyWideLocation
        val dialogViewEntity = LocationPermissionDialog.ViewEntity(
            title = LocalizedLabels.translate("enable_precise_location"),
            description = LocalizedLabels.translate("enable_precise_location_description"),
            onTurnOnClicked = { requestPreciseLocation() }
        )
        val builder = LocationPermissionDialog(requireContext())
        builder.bindViewEntity(dialogViewEntity)
        builder.show()
    }

    // Both tickers are stopped first. updateActiveJob may then restart the break ticker for the
    // job title, and updateTotalBreakTime restarts the clock ticker from worked time; stopping
    // them afterwards would remove the new tickers.
    override fun onBreakEnded(timeSheet: TimeSheetResponse?) {
        val updatedTimeSheet = timeSheet

        this.timeSheet = updatedTimeSheet
        stopClockTicker()
        stopBreakTicker()
        updateActiveJob()
        updateTotalBreakTime()
        updateActionButton(label = LocalizedLabels.translate("tc_clock_out").uppercase(Locale.getDefault()),
            backgroundColor = StringRes.clock_out,
            icon = DrawableRes.ic_clock_out,
            state = 0)
        // Update UI
        animateActionButton()
        setActionColor(StringRes.on_break)
        TimeClockHelper.logEvent("end_break", "end_break")
    }

    // The positive button confirms the short clock-out through the presenter; cancel only closes
    // the dialog.
    override fun showShortTimesheetDialog() {
        val title = LocalizedLabels.translate("short_timesheet_title")
        val description = LocalizedLabels.translate("short_timesheet_description")
        val cancelText = LocalizedLabels.translate("cancel")
        val okText = LocalizedLabels.translate("clock_out")
        val okBackgroundColor = StringRes.clock_out

        val dialog = ConfirmDialog(
            context = requireContext(),
            title = title,
            message = description,
            negativeButtonText = cancelText,
            positiveButtonText = okText,
            positiveColor = okBackgroundColor
        ) {
            onClockOutConfirm()
        }
        dialog.show()
    }

    private fun onClockOutConfirm() {
        presenter.confirmShortClockOut()
    }

    // The timesheet passed in is stored and then replaced by the presenter's copy. Stopping the
    // break ticker stops the job title from counting before the header switches back to "on the
    // clock".
    override fun onJobEnded(timeSheet: TimeSheetResponse?) {
        this.timeSheet = timeSheet
        stopBreakTicker()
        this.timeSheet = presenter.getTimeSheet()

        updateHeader(LocalizedLabels.translate("on_the_clock"), TimeClockHeaderView.Status.CLOCK_IN)

        binding.timeClockActionButtonView.setJobAction(
            text = LocalizedLabels.translate("add_job"),
            iconRes = DrawableRes.ic_add_job,
        )

        TimeClockHelper.logEvent("end_job", "end_job")
        setActionColor(StringRes.clock_in)
    }

    // Confirming goes to onAddJobRequested, so clocking in during time off follows the normal
    // job-selection path.
    override fun showPtoWarning() {
        val dialog = ConfirmDialog(
            context = requireContext(),
            title = LocalizedLabels.translate("clock_in_while_in_pto_title"),
            message = LocalizedLabels.translate("clock_in_while_in_pto_description_time_off"),
            negativeButtonText = LocalizedLabels.translate("cancel"),
            positiveButtonText = LocalizedLabels.translate("clock_in"),
            positiveColor = StringRes.clock_out
        ) {
            onPtoDialogConfirm()
        }
        dialog.show()
    }

    // After the rationale, requests only the missing foreground permissions, with no background
    // location.
    override fun onPermissionRationaleRequested(description: String, isBackground: Boolean) {
        showPermissionRationale(description) {
            requestForegroundPermissions(isBackground)
        }
    }

    // After the rationale, requests every missing permission, background location included.
    override fun onPermissionRationaleShown(description: String, isBackground: Boolean) {
        showPermissionRationale(description) {
            requestAllPermissions(isBackground)
        }
    }

    // permission helper methods
    private fun showPermissionRationale(description: String, callback: () -> Unit) {
        // The dialog gets no title; "turn on" runs the supplied callback.
        val viewEntity = LocationPermissionDialog.ViewEntity(
            description = description,
            onTurnOnClicked = { callback() }
        )

        LocationPermissionDialog(requireContext()).apply {
            bindViewEntity(viewEntity)
        }.show()
    }

    // Lists only permissions not yet held. When all are held the array is empty, and
    // RequestMultiplePermissions then returns an empty map at once, so the result handler still
    // runs.
    private fun requestForegroundPermissions(background: Boolean) {
        val permissions = mutableListOf<String>()

        if (!LocationPermissions.hasActivityRecognition(requireContext())) {
            permissions += Manifest.permission.ACTIVITY_RECOGNITION
        }

        if (!LocationPermissions.hasLocation(requireContext())) {
            permissions += Manifest.permission.ACCESS_FINE_LOCATION
            permissions += Manifest.permission.ACCESS_COARSE_LOCATION
        }

        // Background leads to onPreciseLocationPermissionResult, and otherwise to
        // onActivityPermissionResult.
        val launcher = if (background) preciseLocationLauncher else activityPermissionLauncher
        launcher.launch(permissions.toTypedArray())
    }

    private fun requestAllPermissions(background: Boolean) {
        val permissions = mutableListOf<String>()

        if (!LocationPermissions.hasActivityRecognition(requireContext())) {
            permissions += Manifest.permission.ACTIVITY_RECOGNITION
        }

        if (!LocationPermissions.hasLocation(requireContext())) {
            permissions += Manifest.permission.ACCESS_FINE_LOCATION
            permissions += Manifest.permission.ACCESS_COARSE_LOCATION
        }

        // Unlike requestForegroundPermissions, this list also contains background location.
        if (!LocationPermissions.hasBackgroundLocation(requireContext())) {
            permissions += Manifest.permission.ACCESS_BACKGROUND_LOCATION
        }

        // Background leads to handleLocationPermissionResult, and otherwise to
        // handleBreakPermissionResult.
        val launcher = if (background) backgroundPermissionLauncher else foregroundPermissionLauncher
        launcher.launch(permissions.toTypedArray())
    }

    // Any denied entry sends the user to app settings. all() on an empty map is true, so an empty
    // request goes on to the location-settings check. The host activity must be a
    // BottomNavigationActivity or null, or the cast throws.
    private fun handleBreakPermissionResult(results: Map<String, Boolean>) {
        val hasAll = results.entries.all { it.value }
        if (!hasAll) TimeClockHelper.openAppSettings(requireContext())
        else requestLocationThenStart()
        (activity as BottomNavigationActivity?)?.refreshLastTabIconAsync()
    }

    // Same check as handleBreakPermissionResult, but a full grant continues with
    // requestLocationPermission(true) and its request code 201.
    private fun handleLocationPermissionResult(results: Map<String, Boolean>) {
        val hasAll = results.entries.all { it.value }
        if (!hasAll) TimeClockHelper.openAppSettings(requireContext())
        else requestLocationPermission(true)
        (activity as BottomNavigationActivity?)?.refreshLastTabIconAsync()
    }

    // "Continue" on the dialog goes to startClockIn.
    private fun showGpsPrompt() {
        GooglePlayServicesDialog(requireContext()) { startClockIn() }.show()
    }

    private fun onPtoDialogConfirm() {
        onAddJobRequested()
    }

    // Starts the break through the presenter only on an active plan; otherwise it shows the
    // plan-expired dialog.
    private fun startClockFlow() =
        if (FeatureFlags.isPlanActive()) startBreakAction() else showPlanExpired()

    // Ignores the result map and re-checks fine and coarse location, so a denied
    // activity-recognition entry does not block the flow when location is granted.
    private fun onActivityPermissionResult(result: Map<String, Boolean>) {
        if (LocationPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            requestLocationThenStart()
        } else {
            TimeClockHelper.openAppSettings(requireContext())
        }
        (activity as BottomNavigationActivity?)?.refreshLastTabIconAsync()
    }

    private fun onActivityPermissionGranted() {
        resumeClockAction()
    }

    // Records location as enabled before resuming the pending action.
    private fun onLocationGranted() {
        FeatureFlags.isLocationEnabled = true
        resumeClockAction()
    }

    // Always asks for fine and coarse location, even if they are already held; activity
    // recognition is added only when missing.
    private fun requestPreciseLocation() {
        val permissions = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (!LocationPermissions.hasActivityRecognition(requireContext())) {
            permissions.add(Manifest.permission.ACTIVITY_RECOGNITION)
        }
        locationPermissionLauncher.launch(permissions.toTypedArray())
    }

    // Pauses the activity's resume handling before the settings check, which may open a system
    // dialog. Request code 200 is matched in onActivityResult, which also calls onLocationGranted
    // on RESULT_OK.
    private fun requestLocationThenStart() {
        (activity as BottomNavigationActivity?)?.pauseResumeHandling()
        TimeClockHelper.checkLocationSettings(
            requireContext(),
            requireActivity(),
            200
        ) { onLocationGranted() }
    }

    // Reloads the timesheet first so the dialog gets the current note and attachments. With no
    // timesheet nothing opens.
    private fun openBreakDialog() {
        if (FeatureFlags.isPlanActive()) {
            timeSheet = presenter.getTimeSheet()
            timeSheet?.let { showNoteAttachmentDialog(it.localId, it.note, it.attachments.attachments) }
        } else {
            showPlanExpired()
        }
    }

    private fun showNoteAttachmentDialog(
        timeSheetId: String,
        note: String?,
        attachments: List<*>?
    ) {
        // pauseResumeHandling is passed on, so the dialog can handle the activity's resume
        // handling itself.
        val addNoteArgs = AddNoteAttachmentArgs(
            timeSheetId = timeSheetId,
            note = note,
            attachments = attachments,
            hasNewNote = true,
            pauseResumeHandling = true
        )
        // setHost makes this fragment the listener, so a save reaches onNoteAttachmentSaved. The
        // dialog lives in childFragmentManager.
        AddNoteAttachmentDialogFragment.newInstance(addNoteArgs).apply {
            setHost(this@TimeClockFragment)
            show(this@TimeClockFragment.childFragmentManager, "AddNoteAttachmentDialogFragment")
        }
    }

    // Here "turn on" opens app settings instead of requesting permissions.
    override fun showLocationPermissionRationale(message: String) {
        showPermissionRationale(message) { TimeClockHelper.openAppSettings(requireContext()) }
    }

    // Request code 201 pairs with the 201 branch in onActivityResult; both routes end in
    // startClockIn.
    override fun requestLocationPermission(enablePause: Boolean) {
        if (enablePause) {
            (activity as BottomNavigationActivity?)?.pauseResumeHandling()
            TimeClockHelper.checkLocationSettings(
                requireContext(),
                requireActivity(),
                201
            ) { startClockIn() }
        } else {
            // Without Play Services, unless the user chose not to be asked again, the user is sent to
            // the GPS prompt, whose Continue then starts the break.
            if (!FeatureFlags.isGooglePlayServiceInstalled && !FeatureFlags.isDoNotShowAgain) {
                showGpsPrompt()
            } else startClockIn()
        }
    }

    // On an active plan, an activated location runs the settings check with code 200. Otherwise
    // the fragment either shows the Play Services dialog or resumes the pending action straight
    // away.
    override fun onLocationStateChanged(activated: Boolean) {
        if (FeatureFlags.isPlanActive()) {
            if (activated) {
                (activity as BottomNavigationActivity?)?.pauseResumeHandling()
                TimeClockHelper.checkLocationSettings(
                    requireContext(),
                    requireActivity(),
                    200
                ) { onActivityPermissionGranted() }
            } else if (!FeatureFlags.isGooglePlayServiceInstalled && !FeatureFlags.isDoNotShowAgain) {
                GooglePlayServicesDialog(requireContext()) { resumeClockAction() }.show()
            } else resumeClockAction()
        } else showPlanExpired()
    }

    // When jobs are required at clock-in, the sheet opens with no active job and clock-in waits
    // for a pick. Otherwise clock-in happens immediately with no job, and the flag passed is false
    // in that branch.
    override fun onAddJobRequested() {
        if (FeatureFlags.isRequireJobsOnClockIn) {
            jobs = presenter.getJobs()
            val sheet = JobSelectionSheet(requireContext())

            val params = JobSelectionSheet.ViewEntity(jobs, null, true, onManageJobsClicked = { openJobsFragment() }, onEndJobClicked = {}, onAddJobClicked = { onJobSelected(it) })
            sheet.render(params)
            sheet.show()
        } else {
            presenter.clockIn(System.currentTimeMillis(), FeatureFlags.isRequireJobsOnClockIn, null, null)
        }
    }

    // A null job is ignored. The header shows the name with a zero duration until the presenter
    // reports clock-in.
    private fun onJobSelected(job: CompanyJobResponse?) {
        job?.let {
            jobName = job.name ?: ""
            updateHeader(formatJobTitleNoTime(jobName), TimeClockHeaderView.Status.CLOCK_IN)
            presenter.clockIn(System.currentTimeMillis(), FeatureFlags.isRequireJobsOnClockIn, job.id, job.name)
        }
    }

    private fun showJobPicker() {
        if (FeatureFlags.isPlanActive()) {
            timeSheet = presenter.getTimeSheet()
            // the most recent job that has not ended yet
            val activeJob = timeSheet?.jobsLocal?.lastOrNull { it.end == null }
            jobs = presenter.getJobs()
            val sheet = JobSelectionSheet(requireContext())

            // The active job id marks the current selection. Ending a job goes to the presenter,
            // and picking one goes through onJobChanged.
            val params = JobSelectionSheet.ViewEntity(
                jobs,
                activeJob?.jobId,
                true,
                onManageJobsClicked = { openJobsFragment() },
                onEndJobClicked = { presenter.endJob() },
                onAddJobClicked = { onJobChanged(activeJob, it) }
            )
            sheet.render(params)
            sheet.show()
        } else {
            showPlanExpired()
        }
    }

    // Looks only at the last local job. When that job is still open, its elapsed time minus breaks
    // taken since it started drives the title ticker; otherwise the title is "on the clock".
    private fun updateActiveJob() {
        val job = timeSheet?.jobsLocal?.lastOrNull()
        if (job != null && job.end == null) {
            // A null jobId throws here. A job missing from the list keeps the previous jobName.
            val activeJob = jobs.firstOrNull { it.id == job.jobId!! }
            if (activeJob != null) {
                jobName = activeJob.name!!
            }
            // subtract breaks taken since the job started
            val breakTime = timeSheet!!.breaksLocal?.filter {
                it.startTime > job.startTime }?.let { TimeClockHelper.totalBreakTime(it) } ?: 0L

            // Example: job start 09:00, now 11:00 and 15 minutes of later breaks gives 7,200,000 -
            // 900,000 = 6,300,000 ms.
            elapsedTime = System.currentTimeMillis() - job.startTime - breakTime
            updateHeader(formatJobTitle(jobName), TimeClockHeaderView.Status.CLOCK_IN)

            binding.timeClockActionButtonView.startPulse()

            startElapsedTicker(elapsedTime, false)
            return
        }
        updateHeader(LocalizedLabels.translate("on_the_clock"), TimeClockHeaderView.Status.CLOCK_IN)
    }

    // Switches only when the picked job has an id and differs from the active one; picking the
    // current job again does nothing.
    private fun onJobChanged(active: JobsItem?, job: CompanyJobResponse?) {
        job?.let {
            val jobId = it.id
            if (jobId != null && active?.jobId != it.id) {
                jobName = it.name ?: ""
                updateHeader(formatJobTitleNoTime(jobName), TimeClockHeaderView.Status.CLOCK_IN)
                presenter.switchJob(System.currentTimeMillis(), jobId)
            }
        }
    }

    private fun showBreakSelector() {
        val breakDialog = BreakCodesBottomSheet(requireContext())
        // Picking a code starts the break with it; "manage" opens the JaltaLor fragment.
        val viewEntity = BreakCodesBottomSheet.ViewEntity(breakList = breaks, onBreakSelected = { saveBreakSelection(it) }, onManageBreaksClicked = { showJaltaLor() })
        breakDialog.bindViewEntity(viewEntity)
        breakDialog.show()
    }

    // With no code picked, a null id is sent to the presenter.
    private fun saveBreakSelection(breakCode: MibeTraResponse?) {
        presenter.startBreak(System.currentTimeMillis(), lastActionTime, breakCode?.id)
    }

    private fun showJaltaLor() {
        replaceFragment(
            childFragmentManager,
            ResourceIds.fragment_container,
            JaltaLorFragment.newInstance(),
            "JaltaLorFragment",
            true
        )
    }

    // Stops the previous runnable first, so only one clock ticker runs. The first tick comes after
    // one second, and each tick adds 1000 ms. Example: a base of 3,600,000 ms shows 3,605,000 ms
    // after five ticks.
    private fun startClockTicker(elapsedTime: Long) {
        stopClockTicker()

        lastActionTime = elapsedTime
        clockTicker = object : Runnable {
            override fun run() {
                lastActionTime += 1000

                binding.headerView.setCounterText(formatDurationHms(lastActionTime))
                clockHandler.postDelayed(this, 1000)
            }
        }
        clockHandler.postDelayed(clockTicker!!, 1000)
    }

    // Works the same way on elapsedTime. isOnBreak picks the break title or the job title, and
    // formatJobTitle reads elapsedTime, so the job title counts up as well.
    override fun startElapsedTicker(elapsed: Long, isOnBreak: Boolean) {
        stopBreakTicker()
        elapsedTime = elapsed
        breakTicker = object : Runnable {
            override fun run() {
                elapsedTime += 1000

                if (isOnBreak) {
                    updateHeader(LocalizedLabels.translate("on_break") + " · " + formatDurationShort(elapsedTime), TimeClockHeaderView.Status.BREAK)
                } else {
                    updateHeader(formatJobTitle(jobName), TimeClockHeaderView.Status.CLOCK_IN)
                }
                breakHandler.postDelayed(this, 1000)
            }
        }
        breakHandler.postDelayed(breakTicker!!, 1000)
    }

    // removeCallbacks drops only pending posts; the runnable reference stays, so a repeated stop
    // has no effect.
    private fun stopClockTicker() {
        clockTicker?.let { clockHandler.removeCallbacks(it) }
    }

    private fun stopBreakTicker() {
        breakTicker?.let { breakHandler.removeCallbacks(it) }
    }

    // May be called from any thread; the work is posted to the UI thread, and nothing happens
    // without an activity.
    override fun onLocationUpdatedAsync(location: Location) {
        try {
            activity?.runOnUiThread { onLocationUpdated(location) }
        } catch (_: Exception) {}
    }

    private fun onLocationUpdated(location: Location) {
        WorkScheduler.scheduleLocationUpload(requireContext(), location)
    }

    // Posted to the UI thread like the location update; exceptions are swallowed.
    override fun onSyncRequested() {
        try {
            activity?.runOnUiThread { triggerSync() }
        } catch (_: Exception) {}
    }

    private fun triggerSync() {
        WorkScheduler.scheduleSync(requireContext())
    }

    // Rotates the icon through 0 to 360 degrees every 600 ms, without end. The animation ends only
    // through cancel(), and the end listener then hides the sync layout; that is how a successful
    // sync in observeSyncState hides the indicator.
    override fun startSyncAnimation() {
        binding.syncLinearLayout.visibleWhen { true }
        syncAnimator.cancel()
        syncAnimator = ObjectAnimator.ofFloat(binding.closeIcon, View.ROTATION, 0f, 360f)
        syncAnimator.duration = 600
        syncAnimator.repeatCount = ObjectAnimator.INFINITE
        syncAnimator.interpolator = LinearInterpolator()
        syncAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }
            override fun onAnimationEnd(animation: Animator) {
                binding.syncLinearLayout.visibleWhen { false }
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationStart(animation: Animator) {}
        })
        syncAnimator.start()
    }

    // Names shorter than 30 characters are kept whole, and longer ones are cut to 25 characters
    // plus "...". Example: a 32-character name shows its first 25 characters, then "...", then the
    // duration.
    private fun formatJobTitle(jobName: String): String {
        return if (jobName.length < 30) "$jobName · ${formatDurationShort(elapsedTime)}"
        else "${jobName.substring(0, 25)}... · ${formatDurationShort(elapsedTime)}"
    }

    // Same truncation as formatJobTitle, with a fixed "0s" used right after a job is picked.
    private fun formatJobTitleNoTime(jobName: String): String {
        return if (jobName.length < 30) "$jobName · 0s"
        else "${jobName.substring(0, 25)}... · 0s"
    }

    // A missing timesheet or end time counts as not ended today.
    private fun isEndedToday(timesheet: TimeSheetResponse?): Boolean {
        if (timesheet?.end == null) return false
        val today = Calendar.getInstance()
        return SameDayChecker.isSameDay(timesheet.end, today)
    }

    private fun updateHeader(title: String, status: TimeClockHeaderView.Status) {
        binding.headerView.updateTimerAndStatus(title, status)
    }

    private fun notifyTimeSheetChanged(localId: String) {
        WorkScheduler.scheduleTimeSheetSync(requireContext(), localId)
    }

    // Watches the unique work named "synctimesheet" for the view's lifetime. Any entry in
    // SUCCEEDED cancels the sync animation, and every other state is ignored.
    private fun observeSyncState() {
        val workManager = WorkManager.getInstance(requireContext())
        val liveData = workManager.getWorkInfosForUniqueWorkLiveData("synctimesheet")
        liveData.observe(viewLifecycleOwner) { list ->
            list?.forEach { workInfo ->
                when (workInfo.state) {
                    WorkInfo.State.SUCCEEDED -> syncAnimator.cancel()
                    else -> Unit
                }
            }
        }
    }

    // Shows the current time as the clock-out time and stops both tickers, so no tick can
    // overwrite the header afterwards.
    private fun showClockInHeader() {
        updateActionButton(LocalizedLabels.translate("tc_clock_in").uppercase(Locale.getDefault()), StringRes.clock_in, DrawableRes.ic_clock_in, 1)
        val time = Calendar.getInstance().time
        updateHeader(
            LocalizedLabels.translate("clocked_out") + " · " + DateUtils.formatTime(time),
            TimeClockHeaderView.Status.END_OF_DAY
        )
        stopClockTicker()
        stopBreakTicker()
    }

    // Forwards the saved note and attachments to the presenter, which keeps them with the
    // timesheet.
    override fun onNoteAttachmentSaved(note: String, attachments: List<*>) {
        presenter.saveNote(note, attachments)
    }

    // lifecycle
    override fun onResume() {
        // Records the battery-optimisation state, rebuilds the screen from presenter data and then
        // tells the presenter the view is back. refreshClockState restarts the tickers that
        // onPause stopped.
        super.onResume()
        activity?.let { FeatureFlags.setIgnoringBatteryOptimizations(TimeClockHelper.isIgnoringBatteryOptimizations(it)) }
        refreshClockState()
        updateBreakBannerVisibility()
        // Network availability is passed as the banner's only flag.
        showRedBanner(App.isNetworkAvailable())
        presenter.onViewResumed()
        TimeClockHelper.logEvent("time_clock", "time_clock")
    }

    // Stops both tickers so their handlers stop updating views while the fragment is not in the
    // foreground.
    override fun onPause() {
        super.onPause()
        stopClockTicker()
        stopBreakTicker()
    }

    private fun openJobsFragment() {
        replaceFragment(
            childFragmentManager,
            ResourceIds.fragment_container,
            JobsFragment.newInstance(),
            "JobsFragment",
            true
        )
    }

    // The inflate listener is set before anything can inflate the stub, so mapBinding is filled on
    // the first inflate.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binder = PulsatorBinding.inflate(inflater, container, false)
        binding.stub.setOnInflateListener { stub, inflatedView ->
            onBindingInflated(stub = stub, inflatedView = inflatedView)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun onBindingInflated(stub: ViewStub, inflatedView: View) {
        mapBinding = MapViewBinding2.bind(inflatedView)
    }

    // A ViewStub leaves its parent once inflated, so a non-null parent means this is the first
    // call. Later calls reuse mapBinding and only reconfigure the map.
    override fun showLocation(lastLocation: LastLocation, isVisible: Boolean) {
        if (binding.stub.parent != null) {
            binding.stub.inflate()
        }
        getMapBinding().mapView.visibleWhen { isVisible }
        val mapView = getMapBinding().mapView

        MapViewConfigurator.configure(
            mapView = mapView,
            alpha = 0.3f,
            multiTouchControls = false,
            center = GeoPoint(lastLocation.latitude, lastLocation.longitude),
            zoom = 18.0,
        )

        mapView.overlayManager.tilesOverlay.setColorFilter(KeyboardUtils.colorFilter(1F))
    }

    // Only the map binding is cleared. A new view brings a new stub, which is inflated again on
    // the next showLocation.
    override fun onDestroyView() {
        super.onDestroyView()
        mapBinding = null // Clear inflated view reference
    }

    // Throws when the stub has not been inflated yet; only showLocation calls this, after it
    // inflates the stub.
    private fun getMapBinding(): MapViewBinding2 {
        return mapBinding!!
    }

    // breakRule 2 or 4 disables the break action. Any other value, or missing settings, leaves it
    // enabled.
    private fun updateBreakBannerVisibility() {
        val shouldHide = companySettings?.breakRule == 2 || companySettings?.breakRule == 4
        binding.timeClockActionButtonView.setBreakActionEnabled(shouldHide.not())
    }

    // Sets ripple colour, label, icon and actionState together, so the button's look and the state
    // that resumeClockAction acts on stay in step.
    private fun updateActionButton(
        label: String,
        @ColorRes backgroundColor: Int,
        icon: Int,
        state: Int,
    ) {
        // Background color for ripple/highlight
        binding.pulsator.setRippleColor(
            ContextCompat.getColor(requireContext(), backgroundColor)
        )

        // Label text
        binding.label.text = label

        // Icon/drawable
        binding.icon.setImageResource(icon)

        // Action state
        actionState = state

        // Visible only while clocked in or resuming
        binding.timeClockActionButtonView.visibleWhen { isActionButtonEnabled() }
    }

    // Example: state 0 or 2 gives true; state 1 or 4 gives false.
    private fun isActionButtonEnabled(): Boolean =
        actionState == 0 || actionState == 2

    // Shows the banner when the plan is inactive or the flag is false. An inactive plan gets the
    // upgrade entity, and otherwise a tap opens the offline-mode dialog.
    override fun showRedBanner(companyWideLocation: Boolean) {
        binding.redInfoBannerView.visibleWhen { shouldShowPreciseBanner(companyWideLocation) }
        val viewEntity = if (FeatureFlags.isPlanActive().not()) {
            RedInfoBannerView.ViewEntity(
                title = LocalizedLabels.translateId(ResourceIds2.plan_expired_message),
                bannerActionDescription = LocalizedLabels.translateId(ResourceIds2.upgrade),
                onBannerClicked = { onUpgradeClicked() }
            )
        } else {
            RedInfoBannerView.ViewEntity(
                onBannerClicked = {
                    onLocationEnabled()
                }
            )
        }
        binding.redInfoBannerView.setViewEntity(viewEntity)
    }

    private fun shouldShowPreciseBanner(companyWideLocation: Boolean): Boolean {
        // Example: active plan with flag true gives false; any inactive plan gives true.
        return !FeatureFlags.isPlanActive() || !companyWideLocation
    }

    // Opens the plan-expired dialog and logs the upgrade tap.
    private fun onUpgradeClicked() {
        showPlanExpired()
        TimeClockHelper.logEvent("upgrade", "upgrade")
    }

    private fun onLocationEnabled() {
        OfflineModeDialog(requireContext()).show()
    }

    // Public, shown on childFragmentManager under a fixed tag.
    fun showPlanExpired() {
        PlanExpiredDialog.newInstance().show(childFragmentManager, "PlanExpiredDialog")
    }

    // Receives the results for the two settings-check request codes. Codes 200 and 201 act only on
    // RESULT_OK, and other codes are ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            200 -> {
                if (resultCode == Activity.RESULT_OK) {
                    onLocationGranted()
                }
            }

            201 -> {
                if (resultCode == Activity.RESULT_OK) {
                    startClockIn()
                }
            }
        }
    }

    // Any breakRule other than 3, including missing settings, starts a break right away with no
    // code. Rule 3 reloads the break codes and lets the user pick one first.
    private fun startClockIn() {
        if (companySettings?.breakRule != 3) {
            presenter.startBreak(System.currentTimeMillis(), lastActionTime, null)
        } else {
            // Let the user pick a break code first
            breaks = presenter.getBreaks()
            showBreakSelector()
        }
    }

    // Re-checks fine and coarse location instead of reading the map. With the stored flag set it
    // starts the break action, and otherwise it runs the settings check; an inactive plan shows
    // the expired dialog.
    private fun onPreciseLocationResult(result: Map<String, Boolean>) {
        if (LocationPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            if (FeatureFlags.isPlanActive()) {
                if (preciseLocationEnabled) {
                    startBreakAction()
                } else {
                    requestLocationThenStart()
                }
            } else {
                showPlanExpired()
            }
        } else {
            TimeClockHelper.openAppSettings(requireContext())
        }
        (activity as BottomNavigationActivity?)?.refreshLastTabIconAsync()
    }

    // Re-checks fine and coarse location. When granted, the flow continues through the settings
    // check with request code 201, and otherwise the user is sent to app settings.
    private fun onPreciseLocationPermissionResult(result: Map<String, Boolean>) {
        if (LocationPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            requestLocationPermission(true)
        } else {
            TimeClockHelper.openAppSettings(requireContext())
        }
        (activity as BottomNavigationActivity?)?.refreshLastTabIconAsync()
    }
}
