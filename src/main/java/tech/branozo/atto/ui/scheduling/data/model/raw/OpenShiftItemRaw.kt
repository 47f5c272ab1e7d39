/*
 * Carries one open shift parsed by Gson, each property bound to its JSON key through
 * @SerializedName.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so absent keys stay null; the key item_type fills the property
 * named type.
 */
@Keep
data class OpenShiftItemRaw(
    @SerializedName("id")
    val id: String?,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("end_time")
    val endTime: String?,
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
    @SerializedName("count")
    val count: Int?,
    @SerializedName("label")
    val label: ShiftLabelRaw?,
    @SerializedName("item_type")
    val type: Int?,
)
