/*
 * Abstracts a source of location updates as a Flow, with explicit removal and a dedicated
 * exception type.
 */
package tech.branozo.mileagetracking.location

import android.location.Location
import kotlinx.coroutines.flow.Flow

interface LocationClient {
    fun locationUpdates(interval: Long, fastestInterval: Long): Flow<Location>

    fun removeUpdates()

    class LocationException(message: String): Exception(message)
}
