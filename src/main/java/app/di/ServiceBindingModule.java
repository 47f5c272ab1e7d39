/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ServiceBindingModule extends AndroidInjector {
  public interface ServiceBindingBuilder extends AndroidInjector.Factory {
  }
}
