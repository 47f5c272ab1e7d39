/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface TaskInjectorModule extends AndroidInjector {
  public interface TaskInjectorBuilder extends AndroidInjector.Factory {
  }
}
