/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ProcessorInjectorModule extends AndroidInjector {
  public interface ProcessorInjectorBuilder extends AndroidInjector.Factory {
  }
}
