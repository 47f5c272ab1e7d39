/*
 * Keeps two "in vehicle" activity fences registered with the Awareness fence client.
 * ensureFencesRegistered checks location permission, then queries both keys and passes one boolean
 * through a callback to reregisterIfMissing. When that boolean is false, both fences are removed
 * and then added again, with broadcast PendingIntents aimed at DrivingFenceReceiver. removeFences
 * only removes them and logs the outcome. Every step is asynchronous and continues in Task
 * completion listeners; the object shares only the two key strings, which query, removal and
 * registration must all use.
 */
package driving.fence

import timber.log.Timber
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.awareness.Awareness
import com.google.android.gms.awareness.fence.DetectedActivityFence
import com.google.android.gms.awareness.fence.FenceQueryRequest
import com.google.android.gms.awareness.fence.FenceQueryResponse
import com.google.android.gms.awareness.fence.FenceUpdateRequest
import com.google.android.gms.tasks.Task
import app.config.LocationPermissions
import tech.branozo.mileagetracking.awarenessapi.DrivingFenceReceiver

object DrivingFenceHelper {
    /**
     * The same keys are used to query, remove and add, so the query only finds fences that were
     * registered under exactly these strings.
     */
    private const val START_DRIVING_FENCE_KEY = "start_driving_fence_key"
    private const val DURING_DRIVING_FENCE_KEY = "during_driving_fence_key"

    /**
     * Without location permission this returns at once and does nothing; otherwise it returns
     * before the query finishes, so callers get no result.
     */
    fun ensureFencesRegistered(context: Context) {
        if (!LocationPermissions.isGranted(context)) {
            return
        }
        queryFences(
            context,
            listOf(START_DRIVING_FENCE_KEY, DURING_DRIVING_FENCE_KEY)
        ) { allRegistered ->
            reregisterIfMissing(context, allRegistered)
        }
    }

    /**
     * Unlike ensureFencesRegistered this skips the permission check; success or failure is only
     * logged.
     */
    fun removeFences(context: Context) {
        Awareness.getFenceClient(context)
            .updateFences(
                FenceUpdateRequest.Builder()
                    .removeFence(START_DRIVING_FENCE_KEY)
                    .removeFence(DURING_DRIVING_FENCE_KEY)
                    .build()
            )
            .addOnCompleteListener(::onRemoveResult)
    }

    //region remove fences
    private fun onRemoveResult(status: Task<Void?>) {
        if (status.isSuccessful) {
            Timber.tag("DrivingFenceHelper").d("Removed driving fences")
        } else {
            Timber.d("Could not remove driving fences")
        }
    }
    //endregion

    // region query fence
    private fun queryFences(
        context: Context,
        fenceKeys: List<String>,
        result: (Boolean) -> Unit
    ) {
        // Only the listed keys are queried, and the completion task is handed to
        // onFenceQueryResult together with the same key list.
        Awareness.getFenceClient(context)
            .queryFences(FenceQueryRequest.forFences(fenceKeys))
            .addOnCompleteListener { t ->
                t.onFenceQueryResult(
                    FenceKeys = fenceKeys,
                    result = result,
                )
            }
    }

    private fun Task<FenceQueryResponse>.onFenceQueryResult(
        FenceKeys: List<String>,
        result: (Boolean) -> Unit,
    ) {
        // A failed query reports false, which makes reregisterIfMissing rebuild both fences.
        if (!isSuccessful) {
            Timber.tag("DrivingFenceHelper").d("Could not query fence: $FenceKeys")
            result.invoke(false)
        } else {
            try {
                val fenceStateMap =
                    result?.let {
                        // If the response has no state map, the callback gets false and the
                        // function returns early, skipping the count below.
                        getResult()?.fenceStateMap ?: run {
                            it.invoke(false)
                            return
                        }
                    }
                // Counts the returned keys whose current state equals 1; with no map this becomes
                // an empty list.
                val activeFences =
                    fenceStateMap?.fenceKeys?.filter {
                        // keep only the fences whose current state is 1
                        fenceStateMap?.getFenceState(it)?.currentState
                            ?.takeIf { it == 1 }?.let {
                            it
                        } != null
                    } ?: listOf()
                // True only when every requested key matched: with two keys and one match, 1 is
                // not 2, so false is reported and the fences are re-registered.
                if (activeFences.size == FenceKeys.size) {
                    result.invoke(true)
                } else {
                    result.invoke(false)
                }
            } catch (e: Exception) {
                // Any exception while reading the response also reports false, so the caller
                // re-registers instead of failing.
                result.invoke(false)
                Timber.tag("DrivingFenceHelper").d("checkIfFencesIsRegistered: ${e.message}")
            }
        }
    }

    private fun reregisterIfMissing(
        context: Context,
        everyFenceIsActive: Boolean
    ) {
        // When every fence is already active nothing is sent, so repeated calls do not re-add the
        // fences.
        if (!everyFenceIsActive) {
            removeAndReregisterFences(context)
        }
    }

    /**
     * Both fences are removed first so that registration starts from a clean state; registering
     * happens only inside this removal's completion listener.
     */
    private fun removeAndReregisterFences(context: Context) {
        Awareness.getFenceClient(context)
            .updateFences(
                FenceUpdateRequest.Builder()
                    .removeFence(START_DRIVING_FENCE_KEY)
                    .removeFence(DURING_DRIVING_FENCE_KEY)
                    .build()
            )
            .addOnCompleteListener { status ->
                onRemoveBeforeRegister(
                    context,
                    status
                )
            }
    }

    private fun onRemoveBeforeRegister(
        context: Context,
        status: Task<Void?>
    ) {
        // Registration runs only after a successful removal; if removal fails, it is logged and
        // the existing fences are left as they are.
        if (status.isSuccessful)
            registerFences(context)
        else {
            Timber.tag("DrivingFenceHelper").d("Could not remove driving fences")
        }
    }

//endregion

    //region register fences
    private fun registerFences(context: Context) {
        // The starting fence fires on the switch into a vehicle, while the during fence holds for
        // as long as the vehicle activity lasts.
        val foregroundFence = DetectedActivityFence.starting(DetectedActivityFence.IN_VEHICLE)
        val backgroundFence = DetectedActivityFence.during(DetectedActivityFence.IN_VEHICLE)
        val intent = Intent(context, DrivingFenceReceiver::class.java)
        // From Android 12 (S), a PendingIntent must state its mutability; FLAG_MUTABLE allows
        // extras to be filled in when the intent is sent.
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        // Both intents target the same receiver, and the two request codes keep them as separate
        // PendingIntents, so the second does not reuse and update the first.
        val drivingPendingIntent =
            PendingIntent.getBroadcast(context, 1001, intent, flags)
        val drivingPendingIntent2 =
            PendingIntent.getBroadcast(context, 1002, intent, flags)

        // Both fences are added in one request, and its outcome only reaches onRegisterResult for
        // logging.
        Awareness.getFenceClient(context).updateFences(
            FenceUpdateRequest.Builder()
                .addFence(
                    START_DRIVING_FENCE_KEY,
                    foregroundFence,
                    drivingPendingIntent,
                )
                .addFence(
                    DURING_DRIVING_FENCE_KEY,
                    backgroundFence,
                    drivingPendingIntent2,
                )
                .build()
        ).addOnCompleteListener(::onRegisterResult)
    }

    private fun onRegisterResult(status: Task<Void?>) {
        if (status.isSuccessful) {
            Timber.tag("DrivingFenceHelper").d("success")
        } else {
            // On failure the task's exception is logged, and nothing retries.
            Timber.tag("DrivingFenceHelper").d("registerDrivingFences: ${status.exception}")
        }
    }
//endregion
}
