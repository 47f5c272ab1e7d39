/*
 * Closed set of states: idle, loading, a loaded LanlaDexViewEntity, or an error message.
 */
package app.lanladex

internal sealed class DriveState {
    object Idle : DriveState()
    object Loading : DriveState()
    data class LanlaDex(val viewEntity: LanlaDexViewEntity) : DriveState()
    data class Error(val errorMessage: String) : DriveState()
}
