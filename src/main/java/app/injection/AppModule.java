package app.injection;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.common.resource.ViewModelFactory2;
import app.dao.CompanyRepository;
import app.dao.PayrollStore;
import app.dao.TimeSheetStore;
import app.dao.UserSettingsStore;
import app.repository.TimeSheetRepository;
import auth.AuthViewModel;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.Multibinds;

/**
 * View models by class for ViewModelFactory2, the stores they read, and the worker factories
 * by worker class for AppWorkerFactory.
 */
@Module
public abstract class AppModule {
    @Multibinds
    abstract Map<Class<?>, factory.WorkerFactory> workerFactories();

    @Multibinds
    abstract Map<Class<?>, ViewModel> viewModels();

    @Provides
    static ViewModelProvider.Factory viewModelFactory(Map<Class<?>, Provider<ViewModel>> creators) {
        return new ViewModelFactory2(new HashMap<>(creators));
    }

    @Provides
    static CompanyRepository companyRepository() {
        return new CompanyRepository();
    }

    @Provides
    static UserSettingsStore userSettingsStore() {
        return new UserSettingsStore();
    }

    @Provides
    static PayrollStore payrollStore() {
        return new PayrollStore();
    }

    @Provides
    static TimeSheetRepository timeSheetRepository(TimeSheetStore store) {
        return store;
    }

    @Provides
    @IntoMap
    @ClassKey(AuthViewModel.class)
    static ViewModel authViewModel(CompanyRepository companies, UserSettingsStore userSettings, PayrollStore users) {
        return new AuthViewModel(companies, userSettings, users);
    }
}
