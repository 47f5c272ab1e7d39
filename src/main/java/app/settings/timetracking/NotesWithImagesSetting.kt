package app.settings.timetracking

import app.settings3.SettingsRepository

/**
 * Controls whether image attachments with notes are enabled.
 */
class NotesWithImagesSetting(
    private val settingsRepository: SettingsRepository,
) {
    /** Returns true when image notes are enabled. */
    val isEnabled: Boolean
        get() = settingsRepository.settings.timeTracking.notesWithImages

    /** Setting key. */
    val key: String
        get() = "time_tracking:notes_with_images"
}
