/*
 * Closed set of save-flow states for both forms: the new-shift form reacts to Loading, Success,
 * ValidationError and Error, the edit form to Reset, ShiftSaved, ShowError and ShowErrors, writing
 * Idle back after saving.
 */
package tech.branozo.atto.ui.scheduling.newshift.presentation.newshift

import app.shift.ShiftError

/** What the new-shift and edit-shift forms show while saving. */
sealed interface NewShiftState {
    data object Idle : NewShiftState
    data object Loading : NewShiftState
    data object Success : NewShiftState
    data class Error(val message: String) : NewShiftState
    data class ValidationError(val error: ShiftError) : NewShiftState
    data object Reset : NewShiftState
    data object ShiftSaved : NewShiftState
    data object ShowDiscardDialog : NewShiftState
    data class ShowError(val message: String) : NewShiftState
    data class ShowErrors(val error: ShiftError) : NewShiftState
}
