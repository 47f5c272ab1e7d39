/*
 * Root Dagger component that joins all binding modules. Its factory takes the Application, and
 * inject(App) fills the application's fields from the graph.
 */
package app.injection;

import android.app.Application;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;
import tech.branozo.atto.application.App;

/**
 * The application's Dagger graph: activity and fragment injectors, view models and worker
 * factories.
 */
@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        AppModule.class,
        ActivityBindingModule.class,
        WorkerBindingModule.class,
        DashBindingModule.class,
        TimeOffBindingModule.class,
        TeamBindingModule.class,
        ClockBindingModule.class,
        ReportsBindingModule.class,
        MileageBindingModule.class,
        ShiftsBindingModule.class,
        RestBindingModule.class,
        RemindersBindingModule.class,
        PayrollBindingModule.class
})
public interface AppInjectorComponent {
    void inject(App app);

    @Component.Factory
    interface Factory {
        AppInjectorComponent create(@BindsInstance Application application);
    }

    // Lets callers reach Dagger's factory through this interface instead of naming
    // DaggerAppInjectorComponent directly.
    static Factory factory() {
        return DaggerAppInjectorComponent.factory();
    }
}
