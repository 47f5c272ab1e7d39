package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable, so a missing or null JSON key yields null instead of failing parsing;
 * the JSON key "item_type" maps to the property named type.
 */
@Keep
data class ShiftMemberRaw(
    @JsonFieldName("id")
    val id: String?,
    @JsonFieldName("avatar")
    val avatar: String?,
    @JsonFieldName("initials")
    val initials: String?,
    @JsonFieldName("name")
    val name: String?,
    @JsonFieldName("description")
    val description: String?,
    @JsonFieldName("job_site")
    val jobSite: String?,
    @JsonFieldName("job_code")
    val jobCode: String?,
    @JsonFieldName("published")
    val published: Boolean?,
    @JsonFieldName("overlap")
    val overlap: Boolean?,
    @JsonFieldName("label")
    val label: ShiftLabelRaw?,
    @JsonFieldName("item_type")
    val type: Int?
)
