package tech.branozo.atto.network.temporarylocationrequest

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept so the field names survive shrinking; c_2 gives the wire key. Items may be null.
 */
@Keep
data class TemporaryLocationsBody(
    @c_2("local_id")
    val localId: String,
    @c_2("temporary_locations")
    val temporaryLocations: List<TemporaryLocationsItem?>
)
