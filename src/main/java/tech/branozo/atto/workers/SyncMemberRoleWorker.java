/*
 * Assigns a role to an existing member from a WorkManager job. The user and role ids from input
 * data form an AssignRoleForMemberRequest. It is sent through NetworkCallHelper with singleton
 * success and error callbacks.
 */
package tech.branozo.atto.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.config.RoleNames;

import tech.branozo.atto.core.NetworkCallHelper;
import tech.branozo.atto.data.remote.ApiClient;
import tech.branozo.atto.network.request.AssignRoleForMemberRequest;

public final class SyncMemberRoleWorker extends Worker {

    private final Context context;

    public SyncMemberRoleWorker(@NonNull final Context context, @NonNull final WorkerParameters workerParameters) {
        super(context, workerParameters);

        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        // Absent keys give user id 0 and, for the role, the EMPLOYEE role's level.
        final int userId = getInputData().getInt("userId", 0);
        final int roleId = getInputData().getInt("roleId", RoleNames.EMPLOYEE.getLevel());

        NetworkCallHelper.enqueue(ApiClient.Companion.getInstance().assignRoleForMember(new AssignRoleForMemberRequest(userId, roleId)),
                MemberRoleSuccessCallback.INSTANCE, MemberRoleErrorCallback.INSTANCE);

        // Success is reported unconditionally, so WorkManager does not retry when the request
        // fails.
        final Result result = Result.success();
        return result;
    }
}
