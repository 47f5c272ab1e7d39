/*
 * Fetches activity data by handing the call straight to the shared API service and returning its
 * Single unchanged, with no caching or scheduling.
 */
package tech.branozo.atto.network.repositories;

import io.reactivex.Single;

import tech.branozo.atto.data.remote.ApiClient;
import tech.branozo.atto.network.activity.ActivityResponse;
import tech.branozo.atto.network.repositories.interfaces.IActivityRepository;

public final class ActivityRepository implements IActivityRepository {

    @Override
    public Single<ActivityResponse> getActivity() {
        return ApiClient.Companion.getService().getActivity();
    }
}
