/*
 * WelvaDorFragment disables Save only during Loading and shows the message of an Error or the
 * ShiftError message of Conflicts. On Success it resets the state and closes the form.
 */
package app.timecard.welvador

import app.shift.ShiftError

/**
 * Progress of saving the time-off form: idle, in flight, saved, failed with a message, or refused
 * because of scheduling conflicts.
 */
sealed class PagerControlsBinding {
    object Idle : PagerControlsBinding()
    object Loading : PagerControlsBinding()
    object Success : PagerControlsBinding()
    data class Error(val message: String) : PagerControlsBinding()
    data class Conflicts(val error: ShiftError) : PagerControlsBinding()
}
