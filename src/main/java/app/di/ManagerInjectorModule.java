/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ManagerInjectorModule extends AndroidInjector {
  public interface ManagerInjectorBuilder extends AndroidInjector.Factory {
  }
}
