package app.dashboard.remote;

import O4.d_2;

public final class DashboardApiFactory implements d_2 {
    private final E5.a_2 apiServiceProvider;

    public DashboardApiFactory(E5.a_2 apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static DashboardApiFactory create(E5.a_2 apiServiceProvider) {
        return new DashboardApiFactory(apiServiceProvider);
    }

    /**
     * Always creates a new DashboardRepository; nothing is cached here.
     */
    public static DashboardRepository newInstance(DashboardApiService dashboardApiService) {
        return new DashboardRepository(dashboardApiService);
    }

    @Override
    public DashboardRepository get() {
        // The provider must yield a DashboardApiService, otherwise the cast throws
        // ClassCastException.
        return newInstance((DashboardApiService) this.apiServiceProvider.get());
    }
}
