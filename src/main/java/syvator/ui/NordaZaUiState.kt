/*
 * One sealed state type shared by the break editor and the time-off conflicts screen; each screen
 * reacts only to the cases it uses. Error carries a nullable text, so a reader supplies its own
 * fallback message, as SyvaTorFragment does.
 */
package syvator.ui

import nordaza.NordaZaViewEntity
import scheduling.SchedulingConflictsResponse
import tech.branozo.atto.ui.settings.jaltaLor.models.IxvoZoResponse

/**
 * Request status of the break editor: Loading, a saved break, a deleted break, a loaded break, or an error text;
 * and of the time-off conflicts screen: Idle, Loading, the conflicts still found, none left, Saved, or an error text.
 */
sealed class NordaZaUiState {
    object Idle : NordaZaUiState()
    object Loading : NordaZaUiState()
    data class Conflicts(val response: SchedulingConflictsResponse) : NordaZaUiState()
    object NoConflicts : NordaZaUiState()
    object Saved : NordaZaUiState()
    data class Success(val message: IxvoZoResponse) : NordaZaUiState()
    object Deleted : NordaZaUiState()
    /**
     * Message carries a loaded break, which the editor copies into its form state.
     */
    data class Message(val entity: NordaZaViewEntity) : NordaZaUiState()
    data class Error(val message: String?) : NordaZaUiState()
}
