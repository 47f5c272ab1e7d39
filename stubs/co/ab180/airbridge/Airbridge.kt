// Stand-in for co.ab180.airbridge.Airbridge (Airbridge Android SDK, not served here; the partial
// copy under src/main/java/co/ab180/airbridge needs SDK internals that are absent). Attribution
// tracking is a no-op on this build: events are accepted and dropped, the current user is kept in
// memory, and a deep link is the data Uri of the Intent that opened the app.
package co.ab180.airbridge

import android.app.Application
import android.content.Intent
import android.net.Uri

object Airbridge {

    @JvmStatic
    val currentUser: AirbridgeUser = AirbridgeUser()

    /**
     * The config is ignored and nothing is set up, unlike the SDK's init, which starts the SDK
     * with it.
     */
    @JvmStatic
    fun init(application: Application, config: AirbridgeConfig) {
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        category: String,
        action: String? = null,
        label: String? = null,
        value: Number? = null,
        customAttributes: Map<String, Any>? = null,
        semanticAttributes: Map<String, Any>? = null,
    ) {
    }

    @JvmStatic
    fun getDeeplink(intent: Intent, callback: AirbridgeCallback<Uri>) {
        val uri = intent.data
        if (uri != null) {
            callback.onSuccess(uri)
        } else {
            callback.onFailure(IllegalArgumentException("The intent carries no deep link"))
        }
    }
}
