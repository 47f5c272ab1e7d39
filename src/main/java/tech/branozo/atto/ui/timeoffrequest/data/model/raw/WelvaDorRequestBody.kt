package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable; SerializedName fixes the snake_case wire names, so renaming a property
 * leaves the JSON unchanged.
 */
@Keep
data class WelvaDorRequestBody(
    @SerializedName("member_uid") val memberUid: String?,
    @SerializedName("time_off_id") val timeOffId: Int?,
    @SerializedName("hours") val hours: String?,
    @SerializedName("note") val note: String?,
    @SerializedName("dates") val dates: List<String>?,
)
