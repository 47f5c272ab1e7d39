/*
 * Shows one team member's day: a list of time entries in a bottom sheet and, when the data has
 * coordinates, a map with a status marker above it. onCreateView reads the member from the
 * arguments and asks the presenter for the day's details. The presenter answers through
 * showMemberActivity, which builds the adapter and may inflate the map stub. Actions from the
 * adapter go through dispatchSessionAction to the presenter or to navigation. The refresh button
 * spins an icon until the presenter calls cancelSpin, and the view bindings exist only between
 * onCreateView and onDestroyView.
 */
package dayview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ui.base.PresenterFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.response.BaseView
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.MapViewConfigurator
import app.config.RoleNames
import app.timeclock.TimeClockHelper
import app.config.TimeEntryPolicy
import app.ui.binding.MapViewBinding2
import app.ui.binding.ScheduleFragmentBinding
import plan.PlanExpiredDialog
import app.extensions.addFragment
import app.extensions.replaceFragment
import app.extensions.replaceFragment as switchFragment
import org.osmdroid.util.GeoPoint
import app.ui.view.UserNotActiveFragment
import org.osmdroid.views.overlay.Marker
import app.adapter.MemberActivityAdapter
import org.osmdroid.views.CustomZoomButtonsController
import tech.branozo.atto.R.color as ColorRes
import app.res.DrawableRes
import app.res.ResourceIds
import app.session.action.ActionType
import app.session.action.SessionAction
import teamactivity.TeamActivityPresenter
import teamactivity.TeamActivityView
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.memberActivity.MemberActivityResponse
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.movement.MovementActivity
import app.model.NewTimeCardFragment
import app.model.NewTimeCardFragmentArgs
import welvador.WelvaDorFragmentArgs
import app.timecard.welvador.WelvaDorFragment
import work.WorkScheduler
import utils.KeyboardUtils

class DayViewFragment : PresenterFragment<TeamActivityPresenter>(), TeamActivityView, BaseView {
    /**
     * Stays null until showMemberActivity gets a non-empty entry list, so hideClockInOutButton,
     * setSearchAddress and onNavigationResult do nothing before the first load.
     */
    private var adapter: MemberActivityAdapter? = null
    private var fab: FloatingActionButton? = null
    private var overlayLayout: RelativeLayout? = null
    private var rotatingIcon: ImageView? = null
    /**
     * Stops startIconSpin from stacking a second endless animator; cancelSpin and the end listener
     * reset it.
     */
    private var isAnimating = false
    private var spinAnimator: ObjectAnimator? = null

    private var binding: ScheduleFragmentBinding? = null
    /**
     * Set only by the stub's inflate listener, so it stays null until some response has
     * coordinates.
     */
    private var mapBinding: MapViewBinding2? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val fragmentBinding: ScheduleFragmentBinding get() = binding!!
    /**
     * Throws until the map stub has been inflated in showMemberActivity.
     */
    private val mapViewBinding: MapViewBinding2 get() = mapBinding!!

    private lateinit var mContext: Context
    private var hostActivity: FragmentActivity? = null
    private var memberUid: String? = null
    private var memberName = ""
    /**
     * Holds the employee level until onCreateView overwrites it from FeatureFlags.
     */
    private var userRole = RoleNames.EMPLOYEE.level
    /**
     * Stays false unless both the user id and the company are known; it is passed to the adapter
     * as its access flag.
     */
    private var hasAccess = false
    private var user: Users? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Kept for back navigation from the toolbar and from onNavigationResult.
        hostActivity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScheduleFragmentBinding.inflate(inflater, container, false)

        // Registered before any inflate() call so the first inflation in showMemberActivity
        // captures the map binding; a ViewStub can be inflated only once, hence the null check
        // there.
        fragmentBinding.stubView.setOnInflateListener { _, inflated ->
            mapBinding = MapViewBinding2.bind(inflated)
        }

        fab = fragmentBinding.addButton
        fab?.backgroundTintList = ContextCompat.getColorStateList(mContext, ColorRes.primaryBackground)
        overlayLayout = fragmentBinding.rightPanel
        rotatingIcon = fragmentBinding.badgeImage

        fragmentBinding.badgeText.text = LocalizedLabels.translate("trial_expired")
        fragmentBinding.titleText.text = LocalizedLabels.translate("upgrade_btn")

        // A peek height of 0 means a collapsed sheet shows nothing until showMemberActivity sets
        // it to half the screen.
        val bottomSheetBehavior = BottomSheetBehavior.from(fragmentBinding.bottomBinding.bottomSheet)
        bottomSheetBehavior.peekHeight = 0
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Hides above 0.6 and shows again only below 0.55, so the views don't flicker
                // while the offset hovers near one value; for example, after hiding at 0.65,
                // dragging back to 0.58 keeps them hidden.
                if (slideOffset > 0.6 && overlayLayout!!.visibility == View.VISIBLE) overlayLayout!!.visibility = View.GONE
                if (slideOffset < 0.55 && overlayLayout?.visibility == View.GONE) overlayLayout!!.visibility = View.VISIBLE
                if (slideOffset > 0.6 && rotatingIcon?.visibility == View.VISIBLE) rotatingIcon?.visibility = View.GONE
                if (slideOffset < 0.55 && rotatingIcon?.visibility == View.GONE) rotatingIcon?.visibility = View.VISIBLE
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // An expanded sheet gets a flat background colour; every other state restores the
                // drawable background.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    fragmentBinding.bottomBinding.bottomSheet.background = null
                    fragmentBinding.bottomBinding.bottomSheet.setBackgroundColor(ContextCompat.getColor(mContext, ColorRes.primaryBackground))
                } else {
                    fragmentBinding.bottomBinding.bottomSheet.background = ContextCompat.getDrawable(mContext, DrawableRes.bottomSheetBackground)
                }
            }
        })

        userRole = FeatureFlags.loggedUserRole
        val company = presenter.getCompany()
        // Falls back to default settings, so canManageEntry always gets a non-null settings
        // object.
        val companySettings = presenter.getCompanySettings() ?: CompanySettingsTable()
        user = presenter.getUser()
        // Both values are required; otherwise hasAccess keeps its false default.
        if (user?.id != null && company != null) {
            hasAccess = TimeEntryPolicy.canManageEntry(
                user?.id!!, userRole, company.userId, companySettings
            )
        }

        // The upgrade panel is only ever made visible here; its text and icon both open the
        // plan-expired dialog.
        if (!FeatureFlags.isSubscribed)
            fragmentBinding.leftPanel.visibility = View.VISIBLE

        fragmentBinding.leftPanel.findViewById<TextView>(ResourceIds.upgradeButtonText).setOnClickListener { showPlanExpiredDialog() }
        fragmentBinding.leftPanel.findViewById<ImageView>(ResourceIds.upgradeButtonIcon).setOnClickListener { showPlanExpiredDialog() }
        fragmentBinding.toolbarBinding.backButton.let {
            it.setImageDrawable(ContextCompat.getDrawable(mContext, DrawableRes.backArrow))
            it.setOnClickListener {
                // Hides the keyboard with the root's window token before leaving the screen.
                KeyboardUtils.hideKeyboard(mContext, fragmentBinding.root.windowToken)
                hostActivity?.onBackPressed()
            }
        }
        fragmentBinding.toolbarBinding.menuButton.visibility = View.GONE

        // newInstance supplies an empty Bundle, so nothing loads unless the caller adds "uid" and
        // "memberName" strings; both must be present.
        arguments?.let {
            val uid = it.getString("uid")
            val name = it.getString("memberName")
            if (uid != null && name != null) {
                fragmentBinding.toolbarBinding.toolbarTitle.text = name
                memberUid = uid
                memberName = name
                presenter.getDayViewDetails(memberUid!!, memberName)
            }
        }

        // Doubles as a refresh: the icon starts spinning before the uid check and stops only when
        // cancelSpin is called.
        fragmentBinding.addButton.setOnClickListener {
            startIconSpin()
            val uid = memberUid
            val name = memberName
            if (uid != null && name != null)
                presenter.getDayViewDetails(uid, name)
        }

        return fragmentBinding.root
    }

    /**
     * Starts an endless spin of the badge icon, ignoring calls while one is already running.
     */
    private fun startIconSpin() {
        if (isAnimating) return
        isAnimating = true

        // One full turn every 350 ms at constant speed, repeating until cancelled.
        spinAnimator = ObjectAnimator.ofFloat(rotatingIcon, View.ROTATION, 0f, 360f).apply {
            duration = 350L
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                // Cancelling an Animator also fires onAnimationEnd, so a cancelled spin finishes
                // its current turn here instead of snapping back.
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    val currentRotation = rotatingIcon!!.rotation
                    // At exactly 0° there is no partial turn to finish.
                    if (currentRotation > 0f) {
                        // Finish the current turn at the same angular speed
                        val remaining = (360f - currentRotation) * (350L / 360f)
                        rotatingIcon!!.animate().rotation(360f).setInterpolator(LinearInterpolator()).setDuration(remaining.toLong()).start()
                    }
                }
            })
        }
        spinAnimator?.start()
    }

    override fun cancelSpin() {
        isAnimating = false
        // Cancelling triggers the end listener above, which eases the icon to a full turn.
        spinAnimator?.cancel()
    }

    override fun scheduleLocationWork() {
        // Skipped when the fragment is no longer attached and context is null.
        context?.let { WorkScheduler.scheduleLocation(it) }
    }

    override fun showLoading() {
        fragmentBinding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        fragmentBinding.progressBar.visibility = View.GONE
    }

    /**
     * An empty entry list leaves the list and the map untouched and only hides the loader.
     */
    override fun showMemberActivity(
        memberActivityResponse: MemberActivityResponse,
        name: String
    ) {
        val bottomSheetBehavior = BottomSheetBehavior.from(fragmentBinding.bottomBinding.bottomSheet)
        if (memberActivityResponse.entries.isNotEmpty()) {
            // Null entries are dropped before the adapter gets them; the first callback routes row
            // actions, the second opens the plan-expired dialog.
            adapter = MemberActivityAdapter(
                mContext,
                memberActivityResponse.header,
                memberActivityResponse.entries.filterNotNull().toMutableList(),
                name,
                hasAccess,
                { action ->
                    dispatchSessionAction(action, memberActivityResponse, name, fragmentBinding.root)
                },
                {
                    showPlanExpiredDialog()
                }
            )
            fragmentBinding.bottomBinding.recyclerView.adapter = adapter

            val header = memberActivityResponse.header
            // With no coordinates the list fills the screen through resetBottomSheet and no map is
            // shown.
            if (header?.latitude == null && header?.longitude == null) {
                resetBottomSheet(bottomSheetBehavior)
            } else {
                val latitude = header!!.latitude!!
                val longitude = header.longitude!!
                val status = header.status

                // Leaves the top half for the map; for example, a 2000 px tall display gives a
                // 1000 px peek.
                bottomSheetBehavior.peekHeight = (resources.displayMetrics.heightPixels / 2)
                overlayLayout?.visibility = View.VISIBLE
                rotatingIcon?.visibility = View.VISIBLE

                // Inflates only once; later responses reuse the binding captured by the inflate
                // listener.
                if (mapBinding == null) fragmentBinding.stubView.inflate()
                MapViewConfigurator.configure(
                    mapViewBinding.mapView, 1f, true,
                    GeoPoint(latitude, longitude), 18.0
                )

                // Applies a 0.5 saturation filter to the map tiles.
                mapViewBinding.mapView.overlayManager.tilesOverlay.setColorFilter(
                    KeyboardUtils.createSaturationFilter(0.5f)
                )

                val startMarker = Marker(mapViewBinding.mapView)
                startMarker.position = GeoPoint(latitude, longitude)
                // Centres the marker icon on the point rather than hanging it from its tip.
                startMarker.setAnchor(0.5f, 0.5f)
                var markerIcon = ContextCompat.getDrawable(mContext, DrawableRes.markerDefault)
                // Statuses 1 and 4 get their own icons; any other status keeps the default marker.
                when (status) {
                    1 -> { markerIcon = ContextCompat.getDrawable(mContext, DrawableRes.markerStatus1) }
                    4 -> { markerIcon = ContextCompat.getDrawable(mContext, DrawableRes.markerStatus4) }
                }
                // A listener returning false replaces the marker's default click handling and
                // leaves the tap unconsumed.
                startMarker.setOnMarkerClickListener { _, _ -> false }
                startMarker.icon = markerIcon
                mapViewBinding.mapView.setMaxZoomLevel(18.0)
                // Cleared first so repeated refreshes don't stack markers.
                mapViewBinding.mapView.overlays.clear()
                mapViewBinding.mapView.overlays.add(startMarker)
                mapViewBinding.mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
                // The view opens at zoom 16 under the 18.0 cap set above.
                mapViewBinding.mapView.controller.setZoom(16.0)
                mapViewBinding.mapView.invalidate()
            }
        }
        // Runs for empty and non-empty responses alike.
        hideLoading()
    }

    /**
     * Dispatch a [SessionAction] emitted by [MemberActivityAdapter] to the
     * corresponding presenter or navigation call:
     *  - EDIT / EDIT_TIME_OFF → open the edit screen
     *  - DELETE / DELETE_TIME_OFF → presenter.onDelete(...)
     *  - MAP_CLICK → launch MovementActivity with name + id
     *  - ADD_NOTE → hide keyboard, presenter.onCommentAdded(...)
     *  - MANUAL_CLOCK_IN / MANUAL_CLOCK_OUT → presenter + analytics event
     * Edit, delete and note actions show the plan-expired dialog without a subscription.
     */
    private fun dispatchSessionAction(
        action: SessionAction,
        memberActivity: MemberActivityResponse,
        memberName: String,
        view: View
    ) {
        when (action.actionType) {
            ActionType.EDIT -> {
                if (FeatureFlags.isSubscribed) {
                    val timeEntry = action.timeEntry
                    // A null entry id is passed through as it is.
                    val args = NewTimeCardFragmentArgs(
                        true,
                        timeEntry?.id
                    )
                    val fragment = NewTimeCardFragment.newInstance(args)
                    // Unlike the time-off case below, which replaces the container, this adds the
                    // time card screen on top of it.
                    addFragment(
                        childFragmentManager,
                        ResourceIds.fragmentContainer,
                        fragment,
                        "NewTimeCardFragment",
                        true
                    )
                } else showPlanExpiredDialog()
            }
            ActionType.EDIT_TIME_OFF -> {
                if (FeatureFlags.isSubscribed) {
                    // Only a non-empty id counts as an edit; a null or empty id opens the form as
                    // a new entry.
                    val isEdit = !action.timeOffEntry?.id.isNullOrEmpty()
                    val args = WelvaDorFragmentArgs(
                        isEdit = isEdit,
                        timeOffId = action.timeOffEntry?.id
                    )
                    val fragment = WelvaDorFragment.newInstance(args)
                    replaceFragment(
                        childFragmentManager,
                        ResourceIds.fragmentContainer,
                        fragment,
                        "WelvaDorFragment",
                        true
                    )
                } else showPlanExpiredDialog()
            }
            ActionType.DELETE -> {
                if (FeatureFlags.isSubscribed) {
                    // The entry must be non-null here; a missing row position is sent as 0.
                    presenter.onDelete(
                        action.timeEntry!!.id,
                        memberActivity.member.id,
                        action.itemPosition ?: 0
                    )
                } else showPlanExpiredDialog()
            }
            ActionType.DELETE_TIME_OFF -> {
                if (FeatureFlags.isSubscribed) {
                    presenter.onDelete(
                        action.timeOffEntry!!.id!!,
                        memberActivity.member.id,
                        action.itemPosition ?: 0
                    )
                } else showPlanExpiredDialog()
            }
            ActionType.MAP_CLICK -> {
                // The MovementActivity extras are the member name and the time entry id, which may
                // be null.
                val intent = Intent(requireContext(), MovementActivity::class.java).apply {
                    putExtra("name", memberName)
                    putExtra(
                        "id",
                        action.timeEntry?.id
                    )
                }
                startActivity(intent)
            }
            ActionType.ADD_NOTE -> {
                // The keyboard closes before the subscription check, so it closes even when the
                // dialog appears.
                KeyboardUtils.hideKeyboard(mContext, view.windowToken)
                if (FeatureFlags.isSubscribed) {
                    presenter.onCommentAdded(action.timeEntryNoteAction!!)
                } else showPlanExpiredDialog()
            }
            // The clock in and clock out actions run without the subscription check the other
            // actions apply.
            ActionType.MANUAL_CLOCK_IN -> {
                presenter.onManualClockIn(action.timeSheetId!!)
                TimeClockHelper.logAnalyticsEvent(
                    "manual_clock_in",
                    "manual_clock_in"
                )
            }
            ActionType.MANUAL_CLOCK_OUT -> {
                presenter.onManualClockOut(action.manualClockOut!!)
                TimeClockHelper.logAnalyticsEvent(
                    "manual_clock_out",
                    "manual_clock_out"
                )
            }
            else -> {}
        }
    }

    override fun hideClockInOutButton() {
        adapter?.hideClockInOutButton()
    }

    override fun setSearchAddress(address: String) {
        adapter?.apply {
            updateAddress(address)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references because the fragment can outlive its view; the map stub is
        // re-inflated on the next view.
        binding = null
        mapBinding = null
    }

    /**
     * Reloads the current member when another screen returns data; nothing happens and no event is
     * logged if no uid was loaded.
     */
    override fun onDataBack(data: Any?) {
        memberUid?.let {
            presenter.getDayViewDetails(it, memberName)
            TimeClockHelper.logAnalyticsEvent("day_view", "day_view")
        }
    }

    fun showPlanExpiredDialog() {
        PlanExpiredDialog.newInstance().show(childFragmentManager, "PlanExpiredDialog")
    }

    /**
     * Removes the row and reacts when zero or one item is left: with a true result it goes back
     * and selects tab 1 of the bottom navigation; otherwise the parent's container switches to
     * UserNotActiveFragment with this fragment's arguments.
     */
    override fun onNavigationResult(result: Boolean, position: Int) {
        try {
            val left = adapter?.removeItemAt(position)
            if (left == 0 || left == 1) {
                if (result) {
                    hostActivity?.onBackPressed()
                    val bnActivity = activity as BottomNavigationActivity?
                    bnActivity?.selectTab(1)
                } else {
                    parentFragmentManager.switchFragment(
                        ResourceIds.fragmentContainer,
                        UserNotActiveFragment.newInstance().apply { arguments = this@DayViewFragment.arguments }
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Used when the response has no coordinates: the list expands to full screen, cannot be swiped
     * away, and takes the same flat background as the expanded-state callback.
     */
    private fun resetBottomSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {
        overlayLayout?.visibility = View.GONE
        rotatingIcon?.visibility = View.GONE
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.isHideable = false
        fragmentBinding.bottomBinding.bottomSheet.background = null
        fragmentBinding.bottomBinding.bottomSheet.setBackgroundColor(ContextCompat.getColor(mContext, ColorRes.primaryBackground))
    }

    companion object {
        /**
         * Gives the fragment an empty, non-null argument Bundle; the caller must add "uid" and
         * "memberName" before it loads anything.
         */
        fun newInstance(): DayViewFragment {
            return DayViewFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
