/*
 * Routes a cold start to the next screen and then closes itself. It records whether Play services
 * are available and picks the main screen or the walkthrough from FeatureFlags.hasToken. A launch
 * intent's extras are forwarded only to the main screen.
 */
package tech.branozo.atto.ui.launcher

import android.content.Intent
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
        // Extras reach the next screen only on the token path below. With no token, or with no
        // extras, TimeClockHelper.launchActivity is given only the class.
        val next = if (FeatureFlags.hasToken) BottomNavigationActivity::class.java else WalkthroughActivity::class.java
        // A push tapped in the system tray starts the launcher with the push's data as extras: the main screen shows its request.
        if (FeatureFlags.hasToken && intent.extras != null) startActivity(Intent(this, next).putExtras(intent.extras!!)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        else TimeClockHelper.launchActivity(this, next)
        // Finishing keeps the launcher out of the back stack.
        finish()
    }
}
