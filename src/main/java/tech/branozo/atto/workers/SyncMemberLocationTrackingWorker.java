/*
 * Pushes a member's location-tracking setting to the server from a WorkManager job. The user id
 * and flag come from the work's input data and are wrapped in a MemberLocationTrackingRequest.
 * That request is passed to NetworkCallHelper with singleton success and error callbacks.
 */
package tech.branozo.atto.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import tech.branozo.atto.core.NetworkCallHelper;
import tech.branozo.atto.data.remote.ApiClient;
import tech.branozo.atto.network.request.MemberLocationTrackingRequest;

public final class SyncMemberLocationTrackingWorker extends Worker {

    public SyncMemberLocationTrackingWorker(@NonNull final Context context, @NonNull final WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The key is "userID" with a capital D, unlike the "userId" key read by
        // SyncMemberRoleWorker. Missing values give id 0 and flag true.
        final int userId = getInputData().getInt("userID", 0);
        final boolean isChecked = getInputData().getBoolean("isChecked", true);

        NetworkCallHelper.enqueue(ApiClient.Companion.getInstance()
                                    .updateUserLocationTracking(new MemberLocationTrackingRequest(userId, isChecked)),
                LocationTrackingSuccessCallback.INSTANCE, LocationTrackingErrorCallback.INSTANCE);

        // Success is reported regardless of the response, so WorkManager does not retry a failed
        // update.
        final Result result = Result.success();
        return result;
    }
}
