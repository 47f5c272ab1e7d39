package app.injection;

import androidx.lifecycle.ViewModel;

import app.di.NetworkModule3;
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
        NetworkApi api = NetworkModule3.INSTANCE.createRetrofit(NetworkModule3.INSTANCE.createOkHttpClient(),
                NetworkModule3.INSTANCE.createGson()).create(NetworkApi.class);
        return new PayrollViewModel(ApiProvider.createApi(api));
    }
}
