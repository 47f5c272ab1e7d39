/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface AdapterInjectorModule extends AndroidInjector {
  public interface AdapterInjectorBuilder extends AndroidInjector.Factory {
  }
}
