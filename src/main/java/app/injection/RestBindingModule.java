package app.injection;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import tech.branozo.atto.services.AttoFirebaseMessagingService;

/**
 * The push service, whose upcoming-shifts repository Dagger fills (AndroidInjection in onCreate).
 */
@Module
public abstract class RestBindingModule {

    @ContributesAndroidInjector
    abstract AttoFirebaseMessagingService attoFirebaseMessagingService();
}
