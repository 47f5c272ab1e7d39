/*
 * Extends PresenterLifecycle with five void methods. Two of them show a UserSettingsResponse, and
 * updateUserSettings takes one as well. attachContext takes an Android Context, and
 * getUserSettings takes no arguments.
 */
package app.settings4;

import android.content.Context;

import mvp.base.PresenterLifecycle;

import tech.branozo.atto.network.dbModels.UserSettingsResponse;

public interface UserSettingsView extends PresenterLifecycle {

    void showSavedSettings(UserSettingsResponse settings);

    void showUserSettings(UserSettingsResponse settings);

    void getUserSettings();

    void attachContext(Context context);

    void updateUserSettings(UserSettingsResponse userSettingsResponse);

}
