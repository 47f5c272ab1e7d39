/*
 * Returns the Firebase Remote Config singleton, and builds a k_2 by applying a lambda to a new
 * k_2.b_2.
 */
package app.remoteconfig2

import D3.a_2
import S3.k_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

fun a_2.getRemoteConfig(): FirebaseRemoteConfig {
    return FirebaseRemoteConfig.getInstance()
}

fun buildSettings(init: (k_2.b_2) -> Unit): k_2 {
    return k_2.b_2()
        .apply { init.invoke(this) }
        .c()
}
