/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface WidgetInjectorModule extends AndroidInjector {
  public interface WidgetInjectorBuilder extends AndroidInjector.Factory {
  }
}
