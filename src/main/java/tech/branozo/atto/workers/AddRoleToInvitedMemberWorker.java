/*
 * Assigns a role to a pending invite as WorkManager background work. doWork reads the invite and
 * role ids from the work's input data and wraps them in an AssignRoleForInviteRequest. It then
 * hands the API call to NetworkCallHelper together with singleton success and error callbacks.
 */
package tech.branozo.atto.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.config.RoleNames;

import tech.branozo.atto.core.NetworkCallHelper;
import tech.branozo.atto.data.remote.ApiClient;
import tech.branozo.atto.network.request.AssignRoleForInviteRequest;

public final class AddRoleToInvitedMemberWorker extends Worker {

    private final Context context;

    public AddRoleToInvitedMemberWorker(@NonNull final Context context, @NonNull final WorkerParameters workerParameters) {
        super(context, workerParameters);

        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        // A missing "inviteId" key yields 0, and a missing "roleId" falls back to the EMPLOYEE
        // role's level.
        final int inviteId = getInputData().getInt("inviteId", 0);
        final int roleId = getInputData().getInt("roleId", RoleNames.EMPLOYEE.getLevel());

        NetworkCallHelper.enqueue(ApiClient.Companion.getInstance().invitedMembersAssignRole(new AssignRoleForInviteRequest(inviteId, roleId)),
                InviteRoleSuccessCallback.INSTANCE, InviteRoleErrorCallback.INSTANCE);

        // Success is returned whatever the server answers, so WorkManager never retries this work
        // on its own.
        final Result result = Result.success();
        return result;
    }
}
