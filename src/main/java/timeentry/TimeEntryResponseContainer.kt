/*
 * Carries an optional message response and an optional time entry error response, both defaulting
 * to null.
 */
package timeentry

import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.timeEntryErrorResponse.TimeEntryErrorResponse

data class TimeEntryResponseContainer(
  val messageResponse: MessageResponse? = null,
  val timeEntryErrorResponse: TimeEntryErrorResponse? = null,
)
