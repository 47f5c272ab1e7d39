package tech.branozo.atto.ui.launcher

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.config.FeatureFlags
import app.timeclock.TimeClockHelper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.walkthrough.WalkthroughActivity

/**
 * The launcher: a signed-in user (a stored token) goes to the main screen, anyone else to the
 * walkthrough.
 */
class LauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The time clock locates through Play services only where they are installed.
        FeatureFlags.isGooglePlayServiceInstalled =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
        val next = if (FeatureFlags.hasToken) BottomNavigationActivity::class.java else WalkthroughActivity::class.java
        TimeClockHelper.launchActivity(this, next)
        finish()
    }
}
