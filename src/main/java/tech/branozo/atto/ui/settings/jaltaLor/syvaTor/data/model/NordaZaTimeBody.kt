package tech.branozo.atto.ui.settings.jaltaLor.syvaTor.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Keep preserves the field names that the JSON annotations map, such as breakTime to "break_time";
 * a null breakId marks a break not yet created.
 */
@Keep
data class NordaZaTimeBody(
    @field:JsonFieldName("id")
    val breakId: Int? = null,
    @field:JsonFieldName("name")
    val breakName: String,
    @field:JsonFieldName("type")
    val breakType: Int,
    @field:JsonFieldName("frequency")
    val frequency: Int,
    @field:JsonFieldName("break_time")
    val breakTime: Int,
    @field:JsonFieldName("every")
    val every: String?
)
