/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ListenerInjectorModule extends AndroidInjector {
  public interface ListenerInjectorBuilder extends AndroidInjector.Factory {
  }
}
