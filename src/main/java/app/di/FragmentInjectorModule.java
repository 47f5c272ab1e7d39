/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface FragmentInjectorModule extends AndroidInjector {
  public interface FragmentInjectorBuilder extends AndroidInjector.Factory {
  }
}
