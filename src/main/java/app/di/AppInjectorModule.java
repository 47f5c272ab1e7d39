/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface AppInjectorModule extends AndroidInjector {
  public interface AppInjectorBuilder extends AndroidInjector.Factory {
  }
}
