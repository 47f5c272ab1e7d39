package tech.branozo.atto.network.timeSheetNote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Each field is mapped by its JSON key through c_2, so renaming a property leaves the wire name
 * unchanged.
 */
@Keep
data class TimeSheetNote(@c_2("type") val type: Int,
                         @c_2("text") val text: String)
