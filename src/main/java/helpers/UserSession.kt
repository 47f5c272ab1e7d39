/*
 * Exposes FeatureFlags.isOwner as a static method, so Java callers can write
 * UserSession.isOwner().
 */
package helpers

import app.config.FeatureFlags

/** The signed-in user's session flags, as stored in [FeatureFlags]. */
object UserSession {
    @JvmStatic
    fun isOwner(): Boolean = FeatureFlags.isOwner
}
