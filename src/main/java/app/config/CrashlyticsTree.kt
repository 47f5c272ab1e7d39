/*
 * Forwards Timber output to Crashlytics. Errors are logged and their throwable is recorded,
 * warnings are only logged, and every other priority, ASSERT included, is dropped. The tag is
 * ignored.
 */
package app.config

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Custom Timber Tree for Android Crashlytics.
 */
internal class CrashlyticsTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.ERROR -> {
                FirebaseCrashlytics.getInstance().log(message)
                t?.let { FirebaseCrashlytics.getInstance().recordException(it) }
            }
            Log.WARN -> FirebaseCrashlytics.getInstance().log(message)
            else -> {} // Do nothing for other priorities
        }
    }
}
