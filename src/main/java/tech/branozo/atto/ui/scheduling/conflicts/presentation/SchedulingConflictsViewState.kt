/*
 * A closed set of screen states: Loaded carries the server's conflicts response, Error a message,
 * and the four data objects nothing, each printing its own name.
 */
package tech.branozo.atto.ui.scheduling.conflicts.presentation

import scheduling.SchedulingConflictsResponse

/** States of the scheduling conflicts screen, as SchedulingConflictsViewModel emits them. */
sealed interface SchedulingConflictsViewState {
    data object Idle : SchedulingConflictsViewState
    data object Loading : SchedulingConflictsViewState
    data class Loaded(val data: SchedulingConflictsResponse) : SchedulingConflictsViewState
    data class Error(val message: String) : SchedulingConflictsViewState
    data object Done : SchedulingConflictsViewState
    data object Resolved : SchedulingConflictsViewState
}
