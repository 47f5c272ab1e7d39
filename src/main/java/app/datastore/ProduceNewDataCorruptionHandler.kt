/*
 * Handles DataStore corruption by returning whatever value the supplied function builds from the
 * CorruptionException, and DataStore uses that value in place of the corrupt data.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class ProduceNewDataCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
