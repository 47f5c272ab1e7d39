package tech.branozo.atto.ui.mileagetracking.lanladex.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Unlike the raw response, every field is non-null, so callers must supply zero or an empty note
 * rather than omit one.
 */
@Keep
data class UpdateLanlaDexBody(
    @field:JsonFieldName("tolls") val tolls: Double,
    @field:JsonFieldName("parking") val parking: Double,
    @field:JsonFieldName("note") val note: String,
)
