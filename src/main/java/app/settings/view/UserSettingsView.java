/*
 * Callback for a back-handling screen that receives the loaded user settings.
 */
package app.settings.view;

import app.ui.base.BackHandlingFragment;

import tech.branozo.atto.network.dbModels.UserSettingsResponse;

public interface UserSettingsView extends BackHandlingFragment {
    void onUserSettingsLoaded(UserSettingsResponse userSettings);
}
