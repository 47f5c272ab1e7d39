package tech.branozo.atto.ui.coverrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import tech.branozo.atto.ui.traderequest.data.model.raw.StatusRaw

/**
 * Colors arrive as raw strings; nothing here parses or validates them, so callers must handle null
 * or malformed values.
 */
@Keep
data class MainHeaderRaw(
    @c_2("title") val title: String?,
    @c_2("description") val description: String?,
    @c_2("background_color") val backgroundColor: String?,
    @c_2("title_color") val titleColor: String?,
    @c_2("description_color") val descriptionColor: String?,
    @c_2("status") val status: StatusRaw?
)
