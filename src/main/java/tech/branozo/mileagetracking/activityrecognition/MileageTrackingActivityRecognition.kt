/*
 * Turns activity transition results into an in-process broadcast. Each transition event becomes an
 * ActivityEvents pair, and the list is encoded as one Gson JSON string under "activity_list_args".
 * It is then sent through LocalBroadcastManager with action "activity_detected_event", so only
 * receivers inside this app see it.
 */
package tech.branozo.mileagetracking.activityrecognition

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.location.ActivityTransitionResult
import com.google.gson.Gson

internal class MileageTrackingActivityRecognition : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Intents without a transition result are ignored.
        if (ActivityTransitionResult.hasResult(intent)) {
            // Stops quietly if extraction yields null.
            val result = ActivityTransitionResult.extractResult(intent) ?: return

            val events = result.transitionEvents.map { event ->
                ActivityEvents(
                    activityType = event.activityType,
                    transitionType = event.transitionType
                )
            }

            val bundle = Bundle().apply {
                // Listeners must decode this string back into a list; no events still produce an
                // empty JSON array.
                putString("activity_list_args", Gson().toJson(events))
            }

            val getActivityIntent = Intent("activity_detected_event").apply {
                putExtras(bundle)
            }

            LocalBroadcastManager.getInstance(context).sendBroadcast(getActivityIntent)
        }
    }
}
