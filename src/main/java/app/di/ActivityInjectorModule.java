/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ActivityInjectorModule extends AndroidInjector {
  public interface ActivityInjectorBuilder extends AndroidInjector.Factory {
  }
}
