/*
 * Writes a ViewModelProvider.Factory straight into the viewModelFactory field of an
 * EditTimeEntryFragment, so that field must stay accessible from this package.
 */
package app.injection2;

import injectors.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public abstract class ActivityViewModelInjector implements MembersInjector<EditTimeEntryFragment> {
  public static void injectViewModelFactory(
      EditTimeEntryFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
