package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Fields are nullable because any key may be absent from the payload; the string in each
 * annotation is the wire key, so renaming a property is safe but changing the string breaks
 * parsing.
 */
@Keep
data class TimeOffRequestRaw(
    @c_2("id")
    val id: String?,
    @c_2("username")
    val username: String?,
    @c_2("date")
    val date: String?,
    @c_2("title")
    val title: String?,
    @c_2("description")
    val description: String?,
    @c_2("status")
    val status: String?,
    @c_2("status_label")
    val statusLabel: StatusLabelRaw?,
    @c_2("status_type")
    val statusType: String?
)
