package app.compat

import app.errors.SuppressionHelper

/**
 * Compatibility class for throwable functionality across different Java versions.
 * Ensures proper handling of suppressed exceptions on API 19+.
 */
abstract class ThrowableCompat : SuppressionHelper() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // On API 19 and later, and whenever the level can't be read, the platform's own suppressed
        // list is used; older levels use the parent class's handling.
        if (isApiAtLeast(KITKAT_API)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    companion object {
        private const val KITKAT_API = 19
    }

    // Reads the Android SDK level reflectively; null when it is unavailable or not positive.
    private object SdkVersion {
        /**
         * Computed once, on first access to SdkVersion.
         */
        val apiLevel: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (_: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    // An unknown API level is treated as new enough.
    private fun isApiAtLeast(api: Int): Boolean {
        val currentApiLevel = SdkVersion.apiLevel
        return currentApiLevel == null || currentApiLevel >= api
    }
}
