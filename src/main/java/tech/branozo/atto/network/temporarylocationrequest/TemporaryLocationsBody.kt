package tech.branozo.atto.network.temporarylocationrequest

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Kept so the field names survive shrinking; SerializedName gives the wire key. Items may be null.
 */
@Keep
data class TemporaryLocationsBody(
    @SerializedName("local_id")
    val localId: String,
    @SerializedName("temporary_locations")
    val temporaryLocations: List<TemporaryLocationsItem?>
)
