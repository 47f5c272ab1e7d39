/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface HelperInjectorModule extends AndroidInjector {
  public interface HelperInjectorBuilder extends AndroidInjector.Factory {
  }
}
