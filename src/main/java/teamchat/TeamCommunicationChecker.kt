/*
 * Reports whether team communication is enabled in the stored settings.
 */
package teamchat

import app.settings3.SettingsRepository

class TeamCommunicationChecker(
    private val repository: SettingsRepository
) {
    fun hasTeamCommunication() = repository.settings.teamChat.teamCommunication
}
