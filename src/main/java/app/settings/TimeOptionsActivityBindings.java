/*
 * Injects the view-model factory by assigning it straight into the activity's viewModelFactory
 * field, which overwrites any value already set.
 */
package app.settings;

import androidx.lifecycle.W_2;

import tech.branozo.atto.ui.accountSetup.personalization.displayoptions.TimeOptionsActivity;

public abstract class TimeOptionsActivityBindings implements L4.b_2 {
    public static void bindViewModelFactory(TimeOptionsActivity timeOptionsActivity, W_2.b_2 factory) {
        timeOptionsActivity.viewModelFactory = factory;
    }
}
