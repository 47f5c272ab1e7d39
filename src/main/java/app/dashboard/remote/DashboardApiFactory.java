/*
 * Dagger factory for DashboardRepository: get() takes the provider's value as the API service and
 * builds a new repository on every call.
 */
package app.dashboard.remote;

import dagger.internal.Factory;

public final class DashboardApiFactory implements Factory<DashboardRepository> {
    private final javax.inject.Provider<?> apiServiceProvider;

    public DashboardApiFactory(javax.inject.Provider<?> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static DashboardApiFactory create(javax.inject.Provider<?> apiServiceProvider) {
        return new DashboardApiFactory(apiServiceProvider);
    }

    public static DashboardRepository newInstance(DashboardApiService dashboardApiService) {
        return new DashboardRepository(dashboardApiService);
    }

    @Override
    public DashboardRepository get() {
        // The provider is untyped, so a value that is not a DashboardApiService fails here with
        // ClassCastException.
        return newInstance((DashboardApiService) this.apiServiceProvider.get());
    }
}
