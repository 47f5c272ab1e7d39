/*
 * Robolectric tests that inflate generated view bindings under the app theme and check that the
 * expected views were bound. Each test gets a fresh themed inflater from the getter, so no
 * inflater is shared between tests.
 */
package app.ui.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tech.branozo.atto.R

/** Layouts inflate through their bindings: a screen, a list row, and bindings whose layout another binding also names. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class BindingInflateTest {
    /**
     * The inflater is a getter rather than a stored value, so each access wraps the application in
     * AppTheme and theme attributes in the layouts resolve against it.
     */
    private val inflater: LayoutInflater
        get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun loginScreen() {
        val binding = DialogInputBinding.inflate(inflater)
        assertNotNull(binding.emailEditText)
        assertNotNull(binding.passwordEditPassword)
        assertNotNull(binding.submitButton)
    }

    @Test
    fun listRow() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // The row is inflated against a parent without being attached, so the root gets the
        // parent's layout params while the parent stays empty.
        val binding = ListItemBinding.inflate(inflater, parent, false)
        assertTrue(binding.root is ConstraintLayout)
        assertNotNull(binding.titleView)
    }

    @Test
    fun bindingsThatShareALayoutNameInflateTheirOwn() {
        assertNotNull(IconTextBinding2.inflate(inflater).iconView)
        assertNotNull(ActionCardBinding.inflate(inflater, FrameLayout(RuntimeEnvironment.getApplication()), false).toolbar)
    }
}
