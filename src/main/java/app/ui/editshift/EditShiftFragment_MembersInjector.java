/*
 * Assigns the given ViewModelFactory2 directly to an EditShiftFragment's viewModelFactory field;
 * the class is abstract, so it is used only through this static helper.
 */
package app.ui.editshift;

import L4.b_2;

import app.common.resource.ViewModelFactory2;

import tech.branozo.atto.ui.scheduling.newshift.presentation.editshift.EditShiftFragment;

public abstract class EditShiftFragment_MembersInjector implements b_2 {

    public static void injectPresenter(EditShiftFragment instance, ViewModelFactory2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
