/*
 * Supplies argument-less navigation directions for the edit-shift screen's cancel, save and delete
 * actions, each wrapping an action id from ResourceIds; each call returns a new object.
 */
package app.ui.editshift;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.res.ResourceIds;

public abstract class EditShiftActionFactory {

    public static NavDirections provideCancelAction() {
        return new ActionOnlyNavDirections(ResourceIds.actionCancel);
    }

    public static NavDirections provideSaveAction() {
        return new ActionOnlyNavDirections(ResourceIds.actionSave);
    }

    public static NavDirections provideDeleteAction() {
        return new ActionOnlyNavDirections(ResourceIds.actionDelete);
    }
}
