/*
 * AndroidInjector subtype with a nested AndroidInjector.Factory subtype; neither adds members.
 */
package app.di;

import dagger.android.AndroidInjector;

public interface ReceiverBindingModule extends AndroidInjector {
  public interface ReceiverBindingBuilder extends AndroidInjector.Factory {
  }
}
