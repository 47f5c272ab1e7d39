/*
 * Walks the app by dispatched touches, on a fixed phone-sized configuration with native graphics
 * so views get real sizes and positions. next follows each started activity and makes it visible,
 * tap sends a touch to a view's centre through the window's root, and check walks a window's view
 * tree. Each shown text or control is checked for zero size, for being clipped outside a scrolling
 * container, and for whether a touch at its centre reaches it. Problems are gathered in faults and
 * reported together in a single assertion at the end, so one run lists every fault.
 */
package tech.branozo.atto

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import androidx.fragment.app.DialogFragment
import app.config.FeatureFlags
import app.dashboard.DashboardFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import tech.branozo.atto.ui.launcher.LauncherActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity

/**
 * On a phone of 360 x 740 dp, a person walks by touch from the launcher through the walkthrough, sign-up, login and
 * the main screen's tabs; every control and text shown has a size, lies on the screen (or in a scrolling list) and
 * takes the touch at its centre.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * Collected across all screens rather than failing at the first fault.
     */
    private val faults = mutableListOf<String>()

    private fun idle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        // The do-while always idles the looper at least once, even with a zero duration.
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } while (System.currentTimeMillis() < end)
    }

    /** The Activity that [from] starts next, opened and shown. */
    private fun next(from: Activity): Activity {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            idle(20)
            // nextStartedActivity removes the intent it returns; when there is none yet, the loop
            // idles and polls again until the 10-second deadline.
            val intent = shadowOf(from).nextStartedActivity ?: continue
            @Suppress("UNCHECKED_CAST")
            return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().visible().get()
        }
        throw AssertionError("${from.javaClass.simpleName} opened nothing")
    }

    /** A finger's down and up at the centre of [view], sent to its window. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        // Coordinates are in window space and sent to the root, so the framework's own hit testing
        // picks the view that handles the touch.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** The clickable view a touch at (x, y) reaches: the last drawn one holding the point. */
    private fun touched(view: View, x: Int, y: Int): View? {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (view.visibility != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        // Children are tried from last to first, because later children draw on top. The deepest
        // clickable view holding the point wins.
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) touched(view.getChildAt(i), x, y)?.let { return it }
        return if (view.isClickable) view else null
    }

    /** Records each shown text or control of [screen]'s window that is 0 px, cut off outside a scrolling list, or covered where wholly in sight. */
    private fun check(screen: String, root: View) {
        idle()
        fun walk(view: View, scrollsDown: Boolean, scrollsAcross: Boolean) {
            if (view.visibility != View.VISIBLE) return
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            // Views wholly left or right of the window are skipped along with their subtrees.
            if (at[0] >= root.width || at[0] + view.width <= 0) return // a pager's page beside the shown one
            // getResourceEntryName throws for views without an id, and the class name is used for
            // those.
            val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrElse { view.javaClass.simpleName }
            val shows = view is TextView && (view.text.isNotEmpty() || !view.hint.isNullOrEmpty()) ||
                view is ImageView && view.drawable != null || view.isClickable && view !is ViewGroup
            val seen = Rect()
            val inSight = view.getGlobalVisibleRect(seen)
            when {
                shows && (view.width == 0 || view.height == 0) -> faults += "$screen: $name is 0 px"
                // A view out of sight passes only inside a container that scrolls both ways. A
                // view clipped horizontally needs a horizontal scroller, and one clipped
                // vertically needs a vertical one.
                shows && (!inSight && !(scrollsDown && scrollsAcross) || seen.width() < view.width && !scrollsAcross || seen.height() < view.height && !scrollsDown) ->
                    faults += "$screen: $name is off the screen"
                // The covered check runs only for fully visible clickable views, and when picks
                // just the first matching rule per view.
                view.isClickable && inSight && seen.width() == view.width && seen.height() == view.height -> {
                    var reached = touched(root, at[0] + view.width / 2, at[1] + view.height / 2)
                    // Climbing from the reached view succeeds if the tap lands on this view or one
                    // of its descendants; otherwise something else takes the touch.
                    while (reached != null && reached !== view) reached = reached.parent as? View
                    if (reached == null) faults += "$screen: $name is covered"
                }
            }
            // List views scroll in both directions here, so they set both flags for their whole
            // subtree.
            val list = view is androidx.recyclerview.widget.RecyclerView || view is android.widget.AbsListView
            val down = scrollsDown || list || view is android.widget.ScrollView || view is androidx.core.widget.NestedScrollView
            val across = scrollsAcross || list || view is androidx.viewpager.widget.ViewPager || view is android.widget.HorizontalScrollView
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), down, across)
        }
        walk(root, false, false)
    }

    @Test
    fun eachScreenFromTheLauncherShowsItsControlsOnTheScreenAndTakesTheirTouches() {
        BackendServer.start()
        // As on a device, Retrofit then hands callbacks to the main thread (it detects Android by this name).
        System.setProperty("java.vm.name", "Dalvik")
        BackendServer.registerUser("walker@example.com", "secret-123", "Wal Ker")
        FeatureFlags.setToken()
        val walkthrough = next(Robolectric.buildActivity(LauncherActivity::class.java).setup().visible().get())
        check("walkthrough", walkthrough.window.decorView)
        // The walkthrough's second button opens sign-up. The walkthrough stays open, so its first
        // button is tapped afterwards to reach login.
        tap(walkthrough.findViewById(R.id.pagerSecondButton))
        check("sign up", next(walkthrough).window.decorView)
        tap(walkthrough.findViewById(R.id.pagerFirstButton))
        val login = next(walkthrough)
        check("login", login.window.decorView)
        login.findViewById<TextView>(R.id.emailEditText).text = "walker@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        tap(login.findViewById(R.id.submitButton))
        val main = next(login) as BottomNavigationActivity
        // Gives the main screen two seconds to load before the tabs are checked.
        idle(2000)
        for (tab in 0 until main.bottomNavigation.menu.size()) {
            tap(main.bottomNavigation.findViewById(tab))
            idle(1000)
            check("tab ${main.bottomNavigation.menu.getItem(tab).title}", main.window.decorView)
        }
        // The dashboard's plus opens the list of what can be added.
        tap(main.bottomNavigation.findViewById(0))
        val dashboard = main.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        tap(dashboard.requireView().findViewById(R.id.secondImageButton))
        // The dialog has its own window, so its decor view is checked rather than the activity's.
        check("add list", (dashboard.childFragmentManager.findFragmentByTag("AddListDialog") as DialogFragment).requireDialog().window!!.decorView)
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }
}
