/*
 * Sends analytics events to Firebase, either from a typed parameter map or from a ready Bundle;
 * the form without parameters forwards an empty Bundle.
 */
package com.solvinia.chat.events.firebaseAnalytics

import android.os.Bundle
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

internal fun firebaseLogEvent(eventsName: EventsName, params: Map<ParametersName, Any?>) {

    val firebaseAnalytics = Firebase.analytics

    val eventBundle: ParametersBuilder = ParametersBuilder()
    // Only Long, String, Bundle and Double values are copied; any other type, including Int,
    // Boolean and null, is skipped silently, and the event is still logged without that parameter.
    params.forEach { (key, value) ->
        when (value) {
            is Long -> eventBundle.param(key.parameterName, value)
            is String -> eventBundle.param(key.parameterName, value)
            is Bundle -> eventBundle.param(key.parameterName, value)
            is Double -> eventBundle.param(key.parameterName, value)
        }
    }
    firebaseAnalytics.logEvent(eventsName.value, eventBundle.bundle)
}

internal fun firebaseLogEvent(eventsName: EventsName) {
    firebaseLogEvent(eventsName, Bundle())
}

internal fun firebaseLogEvent(eventsName: EventsName, bundle: Bundle) {
    val firebaseAnalytics = Firebase.analytics
    firebaseAnalytics.logEvent(eventsName.value, bundle)
}
