/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ProviderInjectorModule extends AndroidInjector {
  public interface ProviderInjectorBuilder extends AndroidInjector.Factory {
  }
}
