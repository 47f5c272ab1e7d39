/*
 * Declares the break-type operations as suspending calls. Each hands back a Flow of Resource
 * values for the caller to collect.
 */
package ixvozo.repository

import app.common.resource.Resource
import kotlinx.coroutines.flow.Flow
import nordaza.NordaZaViewEntity
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.ui.settings.jaltaLor.models.IxvoZoResponse
import tech.branozo.atto.ui.settings.jaltaLor.syvaTor.data.model.NordaZaTimeBody

interface NordaZaRepository {
    suspend fun addNordaZa(request: NordaZaTimeBody): Flow<Resource<IxvoZoResponse>>
    suspend fun deleteNordaZa(id: Int): Flow<Resource<MessageResponse>>
    suspend fun updateNordaZa(request: NordaZaTimeBody): Flow<Resource<IxvoZoResponse>>
    /**
     * Unlike the other three, loading yields a view entity ready for the screen, looked up by id.
     */
    suspend fun loadNordaZa(id: Int): Flow<Resource<NordaZaViewEntity>>
}
