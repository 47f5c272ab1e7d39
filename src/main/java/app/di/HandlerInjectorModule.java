/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface HandlerInjectorModule extends AndroidInjector {
  public interface HandlerInjectorBuilder extends AndroidInjector.Factory {
  }
}
