package tech.branozo.atto.network.activatetrial;

import di.InstanceProvider;

import factory.InstanceFactory;

/**
 * Builds ActivateTrialPlanRepositoryImpl from a provider of ApiActivateTrialPlanService; each
 * get() call creates a new repository.
 */
public final class ActivateTrialPlanRepositoryImpl_Factory implements InstanceFactory {

    private final InstanceProvider apiTimeOffRequestServiceProvider;

    public ActivateTrialPlanRepositoryImpl_Factory(
            InstanceProvider apiTimeOffRequestServiceProvider) {
        this.apiTimeOffRequestServiceProvider = apiTimeOffRequestServiceProvider;
    }

    public static ActivateTrialPlanRepositoryImpl_Factory create(
            InstanceProvider apiTimeOffRequestServiceProvider) {
        return new ActivateTrialPlanRepositoryImpl_Factory(
                apiTimeOffRequestServiceProvider);
    }

    public static ActivateTrialPlanRepositoryImpl newInstance(ApiActivateTrialPlanService apiTimeOffRequestService) {
        return new ActivateTrialPlanRepositoryImpl(apiTimeOffRequestService);
    }

    @Override
    public ActivateTrialPlanRepositoryImpl get() {
        // The provider is untyped, so its value is cast here; a provider of any other type fails
        // with ClassCastException.
        return newInstance(((ApiActivateTrialPlanService) apiTimeOffRequestServiceProvider.get()));
    }
}
