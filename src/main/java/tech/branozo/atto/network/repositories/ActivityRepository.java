package tech.branozo.atto.network.repositories;

import e.a.A;

import tech.branozo.atto.api.client.ApiClient;
import tech.branozo.atto.network.activity.ActivityResponse;
import tech.branozo.atto.network.repositories.interfaces.IActivityRepository;

public final class ActivityRepository implements IActivityRepository {

    @Override
    public A<ActivityResponse> getActivity() {
        // Each call asks the shared service for a fresh request; nothing here caches the result.
        return ApiClient.Companion.getService().getActivity();
    }
}
