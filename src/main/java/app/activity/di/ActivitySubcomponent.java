/*
 * Dagger Android injector contract, with a nested factory interface that creates it.
 */
package app.activity.di;

import dagger.android.AndroidInjector;

public interface ActivitySubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
