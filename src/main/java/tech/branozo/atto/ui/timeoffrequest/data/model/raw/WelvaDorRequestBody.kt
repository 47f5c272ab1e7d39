package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable; JsonFieldName fixes the snake_case wire names, so renaming a property
 * leaves the JSON unchanged.
 */
@Keep
data class WelvaDorRequestBody(
    @JsonFieldName("member_uid") val memberUid: String?,
    @JsonFieldName("time_off_id") val timeOffId: Int?,
    @JsonFieldName("hours") val hours: String?,
    @JsonFieldName("note") val note: String?,
    @JsonFieldName("dates") val dates: List<String>?,
)
