package tech.branozo.atto.ui.coverrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import tech.branozo.atto.ui.traderequest.data.model.raw.Date
import tech.branozo.atto.ui.traderequest.data.model.raw.StatusLabel

@Keep
data class ItemRaw(
    @c_2("id") val id: String?,
    @c_2("name") val name: String?,
    @c_2("date") val date: Date?,
    @c_2("title") val title: String?,
    @c_2("description") val description: String?,
    @c_2("status_label") val statusLabel: StatusLabel?,
    @c_2("item_type") val itemType: Int?,
    @c_2("icon_type") val iconType: Int?,
    @c_2("note") val note: String?,
    @c_2("avatar") val avatar: String?,
    @c_2("initials") val initials: String?
)
