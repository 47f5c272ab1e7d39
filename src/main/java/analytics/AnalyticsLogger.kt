/*
 * Sends tracking events to Firebase Analytics, with an empty bundle, a bundle the caller builds,
 * or a map of typed parameters turned into a bundle. It also sets the user's id and role as
 * default parameters for later events.
 */
package analytics

import android.os.Bundle
import logging.Logger
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object AnalyticsLogger {
  fun logEvent(eventsName: TrackingEvent) {
    Logger.log("firebaseLogEvent: $eventsName")
    logEventWithBundle(eventsName, Bundle())
  }

  fun logEventWithBundle(eventsName: TrackingEvent, bundle: Bundle) {
    Firebase.analytics.logEvent(eventsName.eventName, bundle)
  }

  fun logEventWithParams(eventsName: TrackingEvent, params: Map<EventProperty, Any>) {
    Firebase.analytics.logEvent(
      eventsName.eventName,
      ParametersBuilder().apply {
        params.forEach {
          // Only Long, String, Bundle and Double values become parameters. Any other type, such as
          // an Int, is dropped silently.
          if (it.value is Long) {
            param(it.key.paramName, it.value as Long)
          } else if (it.value is String) {
            param(it.key.paramName, it.value as String)
          } else if (it.value is Bundle) {
            param(it.key.paramName, it.value as Bundle)
          } else if (it.value is Double) {
            param(it.key.paramName, it.value as Double)
          }
        }
      }.bundle
    )
  }

  fun setUser(userId: String, role: Int) {
    val params = Bundle().apply {
      putString(EventProperty.USER_UID.paramName, userId)
      putInt(EventProperty.USER_ROLE.paramName, role)
    }
    // These defaults apply to events logged after this call.
    Firebase.analytics.setDefaultEventParameters(params)
  }
}
