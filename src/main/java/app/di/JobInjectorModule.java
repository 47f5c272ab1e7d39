/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface JobInjectorModule extends AndroidInjector {
  public interface JobInjectorBuilder extends AndroidInjector.Factory {
  }
}
