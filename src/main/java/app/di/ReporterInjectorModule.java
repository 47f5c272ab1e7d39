/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ReporterInjectorModule extends AndroidInjector {
  public interface ReporterInjectorBuilder extends AndroidInjector.Factory {
  }
}
