/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ViewModelInjectorModule extends AndroidInjector {
  public interface ViewModelInjectorBuilder extends AndroidInjector.Factory {
  }
}
