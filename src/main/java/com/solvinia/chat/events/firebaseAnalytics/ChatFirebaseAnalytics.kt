package com.solvinia.chat.events.firebaseAnalytics

import android.os.Bundle
import V2.b_2

internal fun firebaseLogEvent(eventsName: EventsName, params: Map<ParametersName, Any?>) {

    val firebaseAnalytics = V2.a_2.a(D3.a_2.a)

    val eventBundle: b_2 = b_2()
    // Only Long, String, Bundle and Double values are kept; Int, Boolean, null and other types are
    // dropped silently.
    params.forEach { (key, value) ->
        when (value) {
            is Long -> eventBundle.c(key.parameterName, value)
            is String -> eventBundle.e(key.parameterName, value)
            is Bundle -> eventBundle.d(key.parameterName, value)
            is Double -> eventBundle.b(key.parameterName, value)
        }
    }
    firebaseAnalytics.logEvent(eventsName.value, eventBundle.a())
}

internal fun firebaseLogEvent(eventsName: EventsName) {
    // Logs the event with an empty bundle.
    firebaseLogEvent(eventsName, Bundle())
}

internal fun firebaseLogEvent(eventsName: EventsName, bundle: Bundle) {
    val firebaseAnalytics = V2.a_2.a(D3.a_2.a)
    firebaseAnalytics.logEvent(eventsName.value, bundle)
}
