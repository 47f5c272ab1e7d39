package tech.branozo.atto.network.repositories.interfaces;

import io.reactivex.Single;

import tech.branozo.atto.network.activity.ActivityResponse;

public interface IActivityRepository {

    /**
     * Returns the activity request wrapped in a Single, as built by the API service.
     */
    Single<ActivityResponse> getActivity();
}
