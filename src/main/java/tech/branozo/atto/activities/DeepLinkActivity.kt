/*
 * Receives a deep link and forwards it to the bottom navigation screen, showing a redirect layout
 * and finishing itself along the way. When no token is stored, it hands off to the app-data reset
 * instead. Otherwise Airbridge resolves the link asynchronously, and then either the link's first
 * path segment is passed on or the plain home screen opens.
 */
package tech.branozo.atto.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.config.FeatureFlags
import app.timeclock.TimeClockHelper
import app.res.LayoutRes

import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.AirbridgeCallback

import tech.branozo.atto.ui.main.BottomNavigationActivity

class DeepLinkActivity : AppCompatActivity() {

    private fun handleDeepLink() {
        Airbridge.getDeeplink(intent, object : AirbridgeCallback<Uri> {

            override fun onSuccess(result: Uri) {
                val path = result.pathSegments
                // A link with no path segments goes to the home screen instead, so the user
                // does not stay on the redirect screen.
                if (path != null && path.isNotEmpty()) {
                    // Only the first segment is forwarded as the "path" extra. For a link with
                    // segments timesheet and 5, the extra holds "timesheet" and the rest is
                    // dropped.
                    val deepLinkValue = path[0]
                    val intent = Intent(this@DeepLinkActivity, BottomNavigationActivity::class.java)
                    intent.putExtra("path", deepLinkValue)
                    startActivity(intent)
                    finish()
                } else {
                    goToHome()
                }
            }

            override fun onFailure(throwable: Throwable) {
                // A failed lookup ends the same way as a link without segments.
                goToHome()
            }

            override fun onComplete() {
            }
        })
    }

    private fun goToHome() {
        startActivity(Intent(this, BottomNavigationActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.redirectScreen)
        if (FeatureFlags.instance.token.isEmpty()) {
            TimeClockHelper.instance.resetAppData(this)
        } else {
            handleDeepLink()
        }
    }
}
