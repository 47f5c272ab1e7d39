/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface PresenterInjectorModule extends AndroidInjector {
  public interface PresenterInjectorBuilder extends AndroidInjector.Factory {
  }
}
