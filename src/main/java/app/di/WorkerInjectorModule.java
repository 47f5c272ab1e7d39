/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface WorkerInjectorModule extends AndroidInjector {
  public interface WorkerInjectorBuilder extends AndroidInjector.Factory {
  }
}
