/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ServiceInjectorModule extends AndroidInjector {
  public interface ServiceInjectorBuilder extends AndroidInjector.Factory {
  }
}
