/*
 * Tells Dagger how to build TimeClockPresenter, handing the presenter the very fragment that is
 * being injected.
 */
package app.timeclock2;

import app.presenter.TimeClockPresenter;
import dagger.Module;
import dagger.Provides;

/**
 * The time clock screen's presenter, made for the fragment being injected. Installed on the
 * fragment's injector: {@code @ContributesAndroidInjector(modules = TimeClockModule.class)}.
 */
@Module
public abstract class TimeClockModule {
    @Provides
    static TimeClockPresenter timeClockPresenter(TimeClockFragment fragment) {
        // The method is unscoped, so each injection request gets a new presenter.
        return new TimeClockPresenter(fragment);
    }
}
