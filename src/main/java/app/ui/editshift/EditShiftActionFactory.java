package app.ui.editshift;

import Y.a_2;
import Y.t_2;

import app.res.ResourceIds;

public abstract class EditShiftActionFactory {

    /**
     * Each call returns a new action object that wraps only the resource id.
     */
    public static t_2 provideCancelAction() {
        return new a_2(ResourceIds.actionCancel);
    }

    public static t_2 provideSaveAction() {
        return new a_2(ResourceIds.actionSave);
    }

    public static t_2 provideDeleteAction() {
        return new a_2(ResourceIds.actionDelete);
    }
}
