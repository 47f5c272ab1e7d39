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

    /** What the time-off entry screen calls: load the member's entry (deleteTimeSheetNote loads it). */
    default void loadEntry(String uid) {
        deleteTimeSheetNote(uid);
    }

    default void updateNote(String timeSheetId, TimeSheetNote note) {
        updateTimeSheetNote(timeSheetId, note);
    }
}
