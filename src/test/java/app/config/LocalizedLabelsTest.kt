/*
 * Checks label lookup under Robolectric: translateId on a resource id yields that resource's
 * string, and labels saved from a JSON object are returned before resource lookups.
 */
package app.config

import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import androidx.work.impl.WorkManagerImpl
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tech.branozo.atto.R

/** Labels: the backend's saved labels win, then the app's string resources. */
@RunWith(RobolectricTestRunner::class)
class LocalizedLabelsTest {
    // Robolectric creates App for every test in one process; WorkManager allows one initialize.
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * Read on every access, so each test sees the application Robolectric created for it.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun translateIdFallsBackToTheStringOfThatId() {
        assertEquals(context.getString(R.string.app_name), LocalizedLabels.translateId(R.string.app_name))
    }

    @Test
    fun savedLabelsWinOverResources() {
        // A key found in neither the saved labels nor the resources comes back as the key itself.
        LocalizedLabels.saveLabels("""{"app_name": "Zeiterfassung", "locales": "en,de"}""")
        assertEquals("Zeiterfassung", LocalizedLabels.translate("app_name"))
        assertEquals("sign_up_unknown_key", LocalizedLabels.translate("sign_up_unknown_key"))
    }
}
