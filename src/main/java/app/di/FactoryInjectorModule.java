/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface FactoryInjectorModule extends AndroidInjector {
  public interface FactoryInjectorBuilder extends AndroidInjector.Factory {
  }
}
