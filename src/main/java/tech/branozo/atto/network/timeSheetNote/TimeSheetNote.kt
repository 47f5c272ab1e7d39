package tech.branozo.atto.network.timeSheetNote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field is mapped by its JSON key through SerializedName, so renaming a property leaves the wire name
 * unchanged.
 */
@Keep
data class TimeSheetNote(@SerializedName("type") val type: Int,
                         @SerializedName("text") val text: String)
