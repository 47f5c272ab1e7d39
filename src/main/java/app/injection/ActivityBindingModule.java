package app.injection;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import tech.branozo.atto.ui.auth.login.LoginActivity;

/**
 * Screens whose fields Dagger fills (BaseActivity and the fragments ask for their injector).
 */
@Module
public abstract class ActivityBindingModule {
    @ContributesAndroidInjector
    abstract LoginActivity loginActivity();
}
