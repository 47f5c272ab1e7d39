package base

import android.app.Service

/** Base of the app's location services: injected (when bound) in onCreate. */
abstract class BaseLocationService : Service() {

    /**
     * Dependencies are set before super.onCreate runs, ahead of any start or bind reaching the
     * service.
     */
    override fun onCreate() {
        injectIfBound(this, this)
        super.onCreate()
    }
}
