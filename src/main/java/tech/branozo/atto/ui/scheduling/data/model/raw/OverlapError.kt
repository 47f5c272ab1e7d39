package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields nullable; a caller must supply fallback text when absent.
 */
@Keep
data class OverlapError(
    @c_2("title")
    val title: String?,
    @c_2("message")
    val message: String?,
)
