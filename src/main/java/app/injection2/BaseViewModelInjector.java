/*
 * Writes a ViewModelProvider.Factory straight into the viewModelFactory field of a
 * NewTimeEntryFragment, so that field must stay accessible from this package.
 */
package app.injection2;

import injectors.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public abstract class BaseViewModelInjector implements MembersInjector<NewTimeEntryFragment> {
  public static void injectViewModelFactory(
      NewTimeEntryFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
