/*
 * Stores the given viewModelFactory on TimeOffActivity. The assignment must happen before the
 * activity reads the field.
 */
package app.timeoff;

import L4.b_2;

import androidx.lifecycle.W_2;

import tech.branozo.atto.ui.accountSetup.personalization.timeoff.TimeOffActivity;

public abstract class TimeOffActivityInjector implements b_2 {
  public static void injectViewModelFactory(
      TimeOffActivity instance, W_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
