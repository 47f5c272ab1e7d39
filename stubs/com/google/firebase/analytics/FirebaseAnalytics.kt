// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (not served here): analytics is a
// no-op on this build; events are accepted and dropped.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {}

    fun setDefaultEventParameters(parameters: Bundle?) {}

    companion object {
        private val instance = FirebaseAnalytics()

        /**
         * The context is ignored here, while the real getInstance uses it to reach the app's
         * Analytics instance.
         */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance

        internal fun get(): FirebaseAnalytics = instance
    }
}
