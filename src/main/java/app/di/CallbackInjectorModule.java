/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface CallbackInjectorModule extends AndroidInjector {
  public interface CallbackInjectorBuilder extends AndroidInjector.Factory {
  }
}
