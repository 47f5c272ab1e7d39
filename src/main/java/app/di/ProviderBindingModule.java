/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ProviderBindingModule extends AndroidInjector {
  public interface ProviderBindingBuilder extends AndroidInjector.Factory {
  }
}
