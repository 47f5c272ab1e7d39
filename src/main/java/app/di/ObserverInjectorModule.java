/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ObserverInjectorModule extends AndroidInjector {
  public interface ObserverInjectorBuilder extends AndroidInjector.Factory {
  }
}
