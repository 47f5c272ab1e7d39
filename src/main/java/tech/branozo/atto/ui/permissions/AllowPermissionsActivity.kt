package tech.branozo.atto.ui.permissions

import utils.KeyboardUtils
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.config.FeatureFlags
import app.config.LocationPermissions
import app.extensions.hideView
import app.extensions.replaceFragment
import app.extensions.showView
import app.notifications.NotificationPermissionFragment
import app.res.ResourceIds
import app.res.StringRes
import app.ui.binding.PagerScreenBinding
import permission.StoragePermissionFragment
import tabs.SectionsPagerAdapter
import location.LocationTrackingFragment
import tech.branozo.atto.ui.accountSetup.congrats.CongratsActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity

/**
 * Hosts the first-run permissions flow.
 *
 *  1. Inflates the pager screen binding.
 *  2. Detects which runtime permissions are currently missing and routes
 *     to the matching fragment (location / notification / storage) or to
 *     the horizontal onboarding [SectionsPagerAdapter] when neither
 *     location nor storage is granted.
 *  3. Exposes [continueAfterPermissions] so child fragments can tell the
 *     host activity that the current step is done.
 */
class AllowPermissionsActivity : AppCompatActivity() {

    /**
     * Backing field for the view binding; set in onCreate and cleared in onDestroy, so it is null
     * outside that window.
     */
    private var _binding: PagerScreenBinding? = null
    /**
     * Throws if read before onCreate or after onDestroy; callers from child fragments must only
     * call while the activity is alive.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = PagerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.window.setBackgroundDrawable(null)
        KeyboardUtils.setupWindow(this.window, this, StringRes.defaultMessage)

        // A missing extra counts as tracking disabled.
        val isLocationTrackingEnabled =
            intent.extras?.getBoolean("isLocationTrackingEnabled") ?: false
        // When tracking is off, location is treated as not granted, so the flow still routes
        // through the location step or pager.
        val isLocationPermissionGranted = if (isLocationTrackingEnabled) {
            LocationPermissions.hasLocation(this) &&
                LocationPermissions.hasBackgroundLocation(this)
        } else {
            false
        }
        // Storage permission only matters below Android 10.
        val isStoragePermissionGranted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            LocationPermissions.hasStorage(this)
        } else {
            true
        }

        // A completed flag short-circuits every permission check, even if a permission was later
        // revoked.
        if (FeatureFlags.isInitialPermissionsAsked) {
            binding.progress.showView()
            navigateToMain()
        } else if (!isLocationPermissionGranted && !isStoragePermissionGranted) {
            // Neither location nor storage granted - use the horizontal
            // onboarding pager.
            binding.pager.showView()
            binding.content.hideView()

            binding.pager.run {
                adapter = SectionsPagerAdapter(this@AllowPermissionsActivity)
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
            }
        } else if (!isLocationPermissionGranted) {
            // Need to request location
            binding.pager.hideView()
            binding.content.showView()
            supportFragmentManager.replaceFragment(ResourceIds.fragmentContainer,
                LocationTrackingFragment.newInstance(),
                "LocationPermissionRequestFragment",
                false
            )
        } else if (!LocationPermissions.hasNotificationsEnabled(this)) {
            // Need to request notifications
            showNotificationsPermissionRequest()
        } else if (!isStoragePermissionGranted) {
            // Need to request storage
            binding.pager.hideView()
            binding.content.showView()
            supportFragmentManager.replaceFragment(ResourceIds.fragmentContainer,
                StoragePermissionFragment.newInstance(),
                "StoragePermissionRequestFragment",
                false
            )
        } else {
            // All permissions granted
            binding.progress.showView()
            navigateToMain()
        }

        // Pages are only changed from code, not by swiping.
        binding.pager.isUserInputEnabled = false
    }

    /**
     * Marks the permissions flow as complete and opens the main screen.
     */
    private fun navigateToMain() {
        // Persist completion before leaving so the next launch takes the first branch straight to
        // main.
        FeatureFlags.isInitialPermissionsAsked = true
        startActivity(Intent(this, BottomNavigationActivity::class.java))
        // Finishing removes this screen from the back stack, so Back from main does not return
        // here.
        finish()
    }

    /**
     * Routes to the next step: the notifications request if that permission
     * is still missing, the second pager page, or the next screen.
     */
    fun continueAfterPermissions() {
        // Notifications are checked first, so the pager never advances past page 0 while that
        // permission is missing.
        if (!LocationPermissions.hasNotificationsEnabled(this)) {
            // Notifications permission still missing
            showNotificationsPermissionRequest()
        } else if (binding.pager.visibility == View.VISIBLE &&
            binding.pager.currentItem == 0
        ) {
            // In the horizontal pager - advance to page 2
            binding.pager.currentItem = 1
        } else {
            // Leave the permissions flow
            binding.progress.showView()
            // Missing extra means the flow was not started from account setup, so it goes to main.
            val fromAccountSetup = intent.extras?.getBoolean("fromAccountSetup") ?: false
            if (fromAccountSetup) {
                navigateToCongrats()
            } else {
                navigateToMain()
            }
        }
    }

    /**
     * Same as navigateToMain, marking the flow complete first so a relaunch skips it.
     */
    private fun navigateToCongrats() {
        FeatureFlags.isInitialPermissionsAsked = true
        startActivity(Intent(this, CongratsActivity::class.java))
        finish()
    }

    /**
     * Shows the notifications permission fragment in place of the pager.
     */
    private fun showNotificationsPermissionRequest() {
        // The pager is hidden so later visibility checks treat the flow as off the pager and end
        // it on the next continue.
        binding.pager.hideView()
        binding.content.showView()
        supportFragmentManager.replaceFragment(ResourceIds.fragmentContainer,
            NotificationPermissionFragment.newInstance(),
            "NotificationsPermissionsRequestFragment",
            false
        )
    }

    /**
     * Advances the horizontal pager to its second page, or leaves the flow
     * when the pager is hidden or already past the first page.
     */
    fun advanceOnboarding() {
        // Unlike continueAfterPermissions, skips the notifications check and only advances or
        // leaves.
        if (binding.pager.visibility == View.VISIBLE &&
            binding.pager.currentItem == 0
        ) {
            binding.pager.currentItem = 1
        } else {
            binding.progress.showView()
            val fromAccountSetup = intent.extras?.getBoolean("fromAccountSetup") ?: false
            if (fromAccountSetup) {
                navigateToCongrats()
            } else {
                navigateToMain()
            }
        }
    }

    /**
     * Advances the horizontal pager to its second page if it is visible and
     * on the first page; otherwise goes to the main app or the congrats
     * screen.
     */
    fun advanceFlow() {
        // Same routing as advanceOnboarding.
        if (binding.pager.visibility == View.VISIBLE &&
            binding.pager.currentItem == 0
        ) {
            binding.pager.currentItem = 1
        } else {
            // Go to main or congrats.
            binding.progress.showView()
            val fromAccountSetup = intent.extras?.getBoolean("fromAccountSetup") ?: false
            if (fromAccountSetup) {
                navigateToCongrats()
            } else {
                navigateToMain()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so the view hierarchy is not held after destruction.
        this._binding = null
    }
}
