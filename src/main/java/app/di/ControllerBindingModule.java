/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ControllerBindingModule extends AndroidInjector {
  public interface ControllerBindingBuilder extends AndroidInjector.Factory {
  }
}
