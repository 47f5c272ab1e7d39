package app.injection;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import tech.branozo.atto.location.geofencing.GeoFenceBroadcastReceiver;
import tech.branozo.atto.ui.auth.login.LoginActivity;

/**
 * Screens and receivers whose fields Dagger fills (their base classes ask for their injector).
 */
@Module
public abstract class ActivityBindingModule {
    @ContributesAndroidInjector
    abstract LoginActivity loginActivity();

    @ContributesAndroidInjector
    abstract GeoFenceBroadcastReceiver geoFenceBroadcastReceiver();
}
