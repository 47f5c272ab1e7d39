/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ControllerInjectorModule extends AndroidInjector {
  public interface ControllerInjectorBuilder extends AndroidInjector.Factory {

  }
}
