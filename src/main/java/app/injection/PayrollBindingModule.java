/*
 * Registers injectors for the payroll settings fragment and the first payroll step fragment, and
 * adds the payroll view model to the class-keyed view model map. The view model needs nothing from
 * the graph and builds its own network access each time it is requested.
 */
package app.injection;

import androidx.lifecycle.ViewModel;

import app.di.AppNetworkModule;
import app.payroll.PayrollSettingsFragment;
import app.payroll.repository.ApiProvider;
import app.payroll.repository.NetworkApi;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import payroll.PayrollFirstStepFragment;
import payroll.PayrollViewModel;

/**
 * The payroll settings screen and the payroll intro sheets: their injectors and view model.
 */
@Module
public abstract class PayrollBindingModule {
    @ContributesAndroidInjector
    abstract PayrollSettingsFragment payrollSettingsFragment();

    @ContributesAndroidInjector
    abstract PayrollFirstStepFragment payrollFirstStepFragment();

    @Provides
    @IntoMap
    @ClassKey(PayrollViewModel.class)
    static ViewModel payrollViewModel() {
        // createRetrofit is called with createOkHttpClient and createGson on every request. The
        // resulting NetworkApi is wrapped by ApiProvider.createApi before it reaches the view
        // model.
        NetworkApi api = AppNetworkModule.INSTANCE.createRetrofit(AppNetworkModule.INSTANCE.createOkHttpClient(),
                AppNetworkModule.INSTANCE.createGson()).create(NetworkApi.class);
        return new PayrollViewModel(ApiProvider.createApi(api));
    }
}
