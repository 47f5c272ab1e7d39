/*
 * Defines the closed set of states the shift details screen can be in: nothing yet, loading, an
 * error message, loaded details, a member list, a finished action with a message, and a conflict
 * result. Each variant overrides toString with a short label, and the two singleton objects also
 * return fixed hashCode values.
 */
package tech.branozo.atto.ui.scheduling.shiftdetails.presentation

import app.shift.MessageWithConflicts
import shift.details.ShiftDetailsViewEntity

sealed interface ShiftDetailsViewState {
    object NoneState : ShiftDetailsViewState {
        override fun toString() = "None"
        override fun hashCode() = 27294879
    }

    data class ErrorState(val errorMessage: String) : ShiftDetailsViewState {
        override fun toString() = "Error(errorMessage=$errorMessage)"
    }

    object LoadingState : ShiftDetailsViewState {
        override fun toString() = "Loading"
        override fun hashCode() = -394017163
    }

    data class SuccessState(val data: ShiftDetailsViewEntity) : ShiftDetailsViewState {
        override fun toString() = "Success(data=$data)"
    }

    /**
     * The element type is unchecked, so readers must cast each member themselves.
     */
    data class SuccessMembersState(val data: List<*>) : ShiftDetailsViewState {
        override fun toString() = "SuccessMembers(data=$data)"
    }

    /**
     * The message is private, so outside this class only toString and data-class equality use it.
     */
    data class SuccessActionState(private val message: String) : ShiftDetailsViewState {
        override fun toString() = "SuccessAction(message=$message)"
    }

    data class ConflictState(val messageWithConflicts: MessageWithConflicts) : ShiftDetailsViewState {
        override fun toString() = "Conflict(messageWithConflicts=$messageWithConflicts)"
    }
}
