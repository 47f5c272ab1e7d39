/*
 * Builds the ActivityTransitionRequest for Google Play services activity recognition, covering an
 * enter and an exit transition for each of five activities.
 */
package settings

import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity

/**
 * The activity transitions the drive tracking service listens to: entering and leaving each
 * activity it tells apart.
 */
object ActivityDetectionSettings {
    /**
     * The activities the request covers. Adding one here adds both its enter and its exit
     * transition.
     */
    private val activities = listOf(
        DetectedActivity.IN_VEHICLE,
        DetectedActivity.ON_BICYCLE,
        DetectedActivity.RUNNING,
        DetectedActivity.WALKING,
        DetectedActivity.STILL,
    )

    /**
     * flatMap pairs each activity with ENTER then EXIT, giving 5 × 2 = 10 transitions in list
     * order: IN_VEHICLE enter, IN_VEHICLE exit, ON_BICYCLE enter, and so on. A new request is
     * built on every call.
     */
    fun buildRequest(): ActivityTransitionRequest =
        ActivityTransitionRequest(
            activities.flatMap { activity ->
                listOf(
                    ActivityTransition.ACTIVITY_TRANSITION_ENTER,
                    ActivityTransition.ACTIVITY_TRANSITION_EXIT,
                ).map { transition ->
                    ActivityTransition.Builder()
                        .setActivityType(activity)
                        .setActivityTransition(transition)
                        .build()
                }
            }
        )
}
