/*
 * Runs the app from its launcher against the local BackendServer. It prints the class name of the
 * screen it ends on, followed by that screen's visible texts, one per line. follow taps a button
 * and builds whichever Activity the current one starts. With both start properties set, the run
 * goes from the launcher's first screen through its first pager button to the login form and
 * submits it.
 */
package tech.branozo.atto

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tech.branozo.atto.ui.launcher.LauncherActivity

/**
 * The start command (see README): starts the stand-in backend, opens the launcher in Robolectric
 * and prints the screen it leads to. With -Dstart.email and -Dstart.password it registers that
 * user, logs in through the login screen and prints the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        BackendServer.start()
        // As on a device, Retrofit then hands callbacks to the main thread (it detects Android by this name).
        System.setProperty("java.vm.name", "Dalvik")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        var screen = follow(launcher)
        val email = System.getProperty("start.email")
        val password = System.getProperty("start.password")
        // Both properties must be set. If either is missing, the run stops at the first screen the
        // launcher opens.
        if (email != null && password != null) {
            BackendServer.registerUser(email, password)
            screen = follow(screen, screen.findViewById(app.res.ResourceIds.pagerFirstButton))
            screen.findViewById<TextView>(R.id.emailEditText).text = email
            screen.findViewById<TextView>(R.id.passwordEditPassword).text = password
            screen = follow(screen, screen.findViewById(R.id.submitButton))
        }
        println("== " + screen.javaClass.simpleName)
        texts(screen.window.decorView).forEach { println(it) }
    }

    /** Clicks [button] (if any) and opens the Activity that [from] starts next, waiting for it. */
    private fun follow(from: Activity, button: View? = null): Activity {
        button?.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(from).nextStartedActivity
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                // The Activity class is loaded by the name in the Intent's component, so any
                // screen the app starts can be built here.
                return Robolectric.buildActivity(type, next).setup().get()
            }
            Thread.sleep(20)
        }
        // If nothing starts within 10 s, the current screen is returned, so the printed screen is
        // the last one reached.
        return from
    }

    /**
     * Invisible or gone views drop their whole subtree, and blank texts are skipped. Only
     * TextViews give lines, in the order of the view tree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
