/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ModelInjectorModule extends AndroidInjector {
  public interface ModelInjectorBuilder extends AndroidInjector.Factory {
  }
}
