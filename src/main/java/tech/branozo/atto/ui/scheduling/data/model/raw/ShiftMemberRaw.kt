/*
 * Carries one shift member as read from JSON by Gson, each property bound to its own key, with the
 * nested label parsed as a ShiftLabelRaw and the item_type key stored under the name type.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, since Gson leaves a property null when its key is absent or null in the
 * JSON.
 */
@Keep
data class ShiftMemberRaw(
    @SerializedName("id")
    val id: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("initials")
    val initials: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("job_site")
    val jobSite: String?,
    @SerializedName("job_code")
    val jobCode: String?,
    @SerializedName("published")
    val published: Boolean?,
    @SerializedName("overlap")
    val overlap: Boolean?,
    @SerializedName("label")
    val label: ShiftLabelRaw?,
    @SerializedName("item_type")
    val type: Int?
)
