/*
 * Both calls are suspend functions that return a flow of Resource states: one loads an entry's
 * time-sheet details and one deletes the entry by id.
 */
package repository

import app.common.resource.Resource
import kotlinx.coroutines.flow.Flow
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.ui.reports.data.models.timecard.TimeCardTimeSheetResponseRaw

/** One time entry (or time-off entry) of a time card: its details, and removing it. */
interface ClassicTimeOffDetailsRepository {
    suspend fun getTimeEntryDetails(entryId: String): Flow<Resource<TimeCardTimeSheetResponseRaw>>

    suspend fun deleteTimeEntry(entryId: String): Flow<Resource<MessageResponse>>
}
