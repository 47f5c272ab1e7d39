/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface NetworkInjectorModule extends AndroidInjector {
  public interface NetworkBuilder extends AndroidInjector.Factory {
  }
}
