/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface DialogInjectorModule extends AndroidInjector {
  public interface DialogInjectorBuilder extends AndroidInjector.Factory {
  }
}
