/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ReceiverInjectorModule extends AndroidInjector {
  public interface ReceiverInjectorBuilder extends AndroidInjector.Factory {
  }
}
