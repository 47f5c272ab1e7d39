/*
 * Declares a raw Dagger AndroidInjector and its nested raw Factory.
 */
package tech.branozo.atto.ui.main;

import dagger.android.AndroidInjector;

public interface MainFragmentInjector07 extends AndroidInjector {
    interface Factory extends AndroidInjector.Factory {}
}
