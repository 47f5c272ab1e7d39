/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ViewInjectorModule extends AndroidInjector {
  public interface ViewInjectorBuilder extends AndroidInjector.Factory {
  }
}
