/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface EventInjectorModule extends AndroidInjector {
  public interface EventInjectorBuilder extends AndroidInjector.Factory {
  }
}
