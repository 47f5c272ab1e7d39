package app.payroll.repository;

import inject.InstanceProvider;

import app.di.providers.MapProvider;

public final class ApiProvider implements MapProvider {

    private final InstanceProvider retrofitProvider;

    public ApiProvider(InstanceProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiProvider create(InstanceProvider retrofitProvider) {
        return new ApiProvider(retrofitProvider);
    }

    /**
     * This is static so a caller that already holds a NetworkApi can build the repository without
     * a provider.
     */
    public static PayrollRepositoryImpl createApi(NetworkApi networkApi) {
        return new PayrollRepositoryImpl(networkApi);
    }

    @Override
    public PayrollRepositoryImpl get() {
        // Each get builds a new PayrollRepositoryImpl. The cast throws ClassCastException if
        // retrofitProvider supplies anything but a NetworkApi.
        return createApi((NetworkApi) retrofitProvider.get());
    }
}
