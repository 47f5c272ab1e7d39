/*
 * Dagger factory for PayrollRepositoryImpl. get() reads the held provider's value, casts it to
 * NetworkApi and wraps it in a new repository; createApi does the wrapping directly for callers
 * that already hold a NetworkApi.
 */
package app.payroll.repository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApiProvider implements Factory<PayrollRepositoryImpl> {

    private final Provider retrofitProvider;

    public ApiProvider(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiProvider create(Provider retrofitProvider) {
        return new ApiProvider(retrofitProvider);
    }

    public static PayrollRepositoryImpl createApi(NetworkApi networkApi) {
        return new PayrollRepositoryImpl(networkApi);
    }

    @Override
    public PayrollRepositoryImpl get() {
        return createApi((NetworkApi) retrofitProvider.get());
    }
}
