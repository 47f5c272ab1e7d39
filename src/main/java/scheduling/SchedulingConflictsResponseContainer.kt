/*
 * Pairs an optional plain message response with an optional conflicts response.
 */
package scheduling

import tech.branozo.atto.network.MessageResponse

data class SchedulingConflictsResponseContainer(
    val message: MessageResponse?,
    val schedulingConflictsResponse: SchedulingConflictsResponse?
)
