package base

import android.app.IntentService

/** Base of the app's intent services: injected (when bound) before the first intent. */
@Suppress("DEPRECATION")
abstract class BaseIntentService(name: String) : IntentService(name) {

    /**
     * Injecting before super.onCreate sets dependencies before the service begins handling
     * intents.
     */
    override fun onCreate() {
        injectIfBound(this, this)
        super.onCreate()
    }
}
