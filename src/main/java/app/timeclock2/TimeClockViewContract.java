/*
 * Declares the callbacks a time-clock screen offers to the code that drives it. These cover
 * loading and refresh indicators, dialogs, messages and errors, a keyboard, and back navigation.
 * They also cover timer control, and the clock-in, break, clock-out and saved-timesheet states,
 * each built from a TimeSheetResponse. Location arrives either as a raw Location or as a stored
 * LastLocation. Because it extends BackHandlingFragment, implementers take on that contract as
 * well.
 */
package app.timeclock2;

import android.location.Location;

import app.ui.base.BackHandlingFragment;

import tech.branozo.atto.database.models.LastLocation;
import tech.branozo.atto.network.dbModels.TimeSheetResponse;

public interface TimeClockViewContract extends BackHandlingFragment {
    void dismissDialog();

    void hideKeyboard();

    void hideLoading();

    void navigateBack();

    void onLocationReceived(Location location);

    void resetTimer();

    void setButtonEnabled(boolean isEnabled);

    void setClockedIn(boolean clockedIn);

    void setLoading(boolean isLoading);

    void setRefreshing(boolean refreshing);

    void showBreak(TimeSheetResponse timeSheetResponse);

    void showClockIn(TimeSheetResponse timeSheetResponse);

    void showClockOut(TimeSheetResponse timeSheetResponse);

    void showClockingProgress();

    void showDialog(String message, boolean showCancel);

    void showError(String message);

    void showMessage(String message, boolean option);

    void showProgress();

    void showSnackbar();

    void showTimeSheet(TimeSheetResponse timeSheetResponse);

    void showTimeSheetSaved(TimeSheetResponse timeSheetResponse, boolean updated, String message);

    void showTimeSheetUpdate(TimeSheetResponse timeSheetResponse);

    void showTimer(long start, boolean running);

    void showTitle(String title);

    void updateLocation(LastLocation lastLocation, boolean option);
}
