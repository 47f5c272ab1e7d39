/*
 * Injects a ViewModelFactory2 into a ScheduleFragment2 by assigning its viewModelFactory field
 * directly, as Dagger members injection for that fragment.
 */
package app.shift2;

import dagger.MembersInjector;

import app.common.resource.ViewModelFactory2;

public abstract class ShiftMembersInjector implements MembersInjector<ScheduleFragment2> {
  public static void injectDelegate(ScheduleFragment2 instance,
      ViewModelFactory2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
