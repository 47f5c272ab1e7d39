/*
 * Conflict lookups arrive as a Flow of Resource values. getSchedulingConflicts forwards to
 * fetchConflicts and replaces a null shiftId with an empty string, so implementations only ever
 * receive a non-null second argument.
 */
package data.scheduling.conflicts

import app.common.resource.Resource
import app.shiftview.ShiftViewEntity
import kotlinx.coroutines.flow.Flow
import scheduling.SchedulingConflictsResponseContainer

/** The conflicts of a shift (its hours, dates and members); the shift named by the second argument is left out. */
interface SchedulingConflictsSource {
    suspend fun fetchConflicts(shift: ShiftViewEntity, date: String): Flow<Resource<SchedulingConflictsResponseContainer>>

    /** The name SchedulingConflictsViewModel calls it by. */
    suspend fun getSchedulingConflicts(shiftViewEntity: ShiftViewEntity, shiftId: String?) =
        fetchConflicts(shiftViewEntity, shiftId.orEmpty())
}
