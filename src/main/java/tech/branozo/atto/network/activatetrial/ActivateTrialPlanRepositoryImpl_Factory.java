/*
 * Dagger factory that builds an ActivateTrialPlanRepositoryImpl from a provider of
 * ApiActivateTrialPlanService. The static create and newInstance methods are its entry points, and
 * get() joins them by resolving the service and constructing a new repository.
 */
package tech.branozo.atto.network.activatetrial;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivateTrialPlanRepositoryImpl_Factory implements Factory<ActivateTrialPlanRepositoryImpl> {

    private final Provider<ApiActivateTrialPlanService> apiTimeOffRequestServiceProvider;

    public ActivateTrialPlanRepositoryImpl_Factory(
            Provider<ApiActivateTrialPlanService> apiTimeOffRequestServiceProvider) {
        this.apiTimeOffRequestServiceProvider = apiTimeOffRequestServiceProvider;
    }

    public static ActivateTrialPlanRepositoryImpl_Factory create(
            Provider<ApiActivateTrialPlanService> apiTimeOffRequestServiceProvider) {
        return new ActivateTrialPlanRepositoryImpl_Factory(
                apiTimeOffRequestServiceProvider);
    }

    public static ActivateTrialPlanRepositoryImpl newInstance(ApiActivateTrialPlanService apiTimeOffRequestService) {
        return new ActivateTrialPlanRepositoryImpl(apiTimeOffRequestService);
    }

    @Override
    public ActivateTrialPlanRepositoryImpl get() {
        // The provider is read on each get() call, not in the constructor, so every call builds a
        // new repository around whatever service the provider returns then.
        return newInstance(apiTimeOffRequestServiceProvider.get());
    }
}
