/*
 * Closed set of states for fetching one shift: Loaded holds its raw details, Error a message.
 */
package tech.branozo.atto.ui.scheduling.newshift.presentation.editshift

import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftDetailsRaw

/** What the edit-shift screen shows while it fetches the shift's details. */
sealed interface EditShiftState {
    data object Idle : EditShiftState
    data object Loading : EditShiftState
    data class Loaded(val details: ShiftDetailsRaw) : EditShiftState
    data class Error(val message: String) : EditShiftState
}
