/*
 * Gson-named body holding a drive's editable tolls, parking and note; all are non-null, so every
 * update sends all three.
 */
package tech.branozo.atto.ui.mileagetracking.lanladex.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateLanlaDexBody(
    @field:SerializedName("tolls") val tolls: Double,
    @field:SerializedName("parking") val parking: Double,
    @field:SerializedName("note") val note: String,
)
