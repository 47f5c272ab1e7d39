package app.memberactivity;

import mvp.base.PresenterLifecycle;

import tech.branozo.atto.network.timeSheetNote.TimeSheetNote;

/**
 * Presenter actions for deleting time-off or manual entries and for editing or removing their
 * notes.
 */
public interface TimeOffPresenter extends PresenterLifecycle {
    void deleteManualOrTimeOffEntryItem(
            String timeSheetId
    );
    void updateTimeSheetNote(String timeSheetId, TimeSheetNote note);
    void deleteTimeSheetNote(String noteId);
}
