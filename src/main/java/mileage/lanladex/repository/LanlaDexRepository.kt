/*
 * Declares the drive detail operations by drive id. Reading returns the display entity, while edit
 * and delete report only a Boolean inside a Resource, each delivered as a Flow.
 */
package mileage.lanladex.repository

import app.common.resource.Resource
import app.lanladex.LanlaDexViewEntity
import kotlinx.coroutines.flow.Flow
import tech.branozo.atto.ui.mileagetracking.lanladex.data.UpdateLanlaDexBody

/** A drive's details on the server: read, edit and delete. */
interface LanlaDexRepository {
    suspend fun getLanlaDex(id: String): Flow<Resource<LanlaDexViewEntity>>
    suspend fun updateLanlaDex(id: String, updateCrivePurposeBody: UpdateLanlaDexBody): Flow<Resource<Boolean>>
    suspend fun deleteLanlaDex(id: String): Flow<Resource<Boolean>>
}
