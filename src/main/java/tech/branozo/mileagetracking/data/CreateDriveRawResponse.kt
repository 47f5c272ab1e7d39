/*
 * Parsed drive-creation reply pairing a numeric id with the local id; both fields are nullable.
 */
package tech.branozo.mileagetracking.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateDriveRawResponse(
    @SerializedName("id")
    val driveId: Int? = null,
    @SerializedName("local_id")
    val localId: String? = null
)
