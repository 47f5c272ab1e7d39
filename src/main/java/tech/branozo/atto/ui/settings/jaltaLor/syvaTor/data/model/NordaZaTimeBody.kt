/*
 * Gson model for a break setting, mapping the Kotlin property names to their JSON keys.
 */
package tech.branozo.atto.ui.settings.jaltaLor.syvaTor.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class, and breakId defaults to null.
 */
@Keep
data class NordaZaTimeBody(
    @field:SerializedName("id")
    val breakId: Int? = null,
    @field:SerializedName("name")
    val breakName: String,
    @field:SerializedName("type")
    val breakType: Int,
    @field:SerializedName("frequency")
    val frequency: Int,
    @field:SerializedName("break_time")
    val breakTime: Int,
    @field:SerializedName("every")
    val every: String?
)
