package tech.branozo.atto.network.repositories.interfaces;

import e.a.A;

import tech.branozo.atto.network.activity.ActivityResponse;

public interface IActivityRepository {

    /**
     * Returns the activity request wrapped in A, as built by the API service.
     */
    A<ActivityResponse> getActivity();
}
