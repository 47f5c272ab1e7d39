/*
 * Holds one shift's details as Gson reads them from JSON: identity and display fields, start and
 * end times, site, code, hours and pay as unparsed strings, a nested label object, an overlap
 * error object and a set of permission flags. Every field is nullable, so a key the server leaves
 * out becomes null rather than failing the parse.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The can_ flags are Boolean?, so null for an absent key is distinct from false, and each consumer
 * has to choose its own default.
 */
@Keep
data class ShiftDetailsRaw(
    @SerializedName("type")
    val type: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("date_label")
    val dateLabel: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("ownership")
    val ownership: String?,
    @SerializedName("initials")
    val initials: String?,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("end_time")
    val endTime: String?,
    @SerializedName("job_site")
    val jobSite: String?,
    @SerializedName("job_code")
    val jobCode: String?,
    @SerializedName("total_hours")
    val totalHours: String?,
    @SerializedName("estimated_pay")
    val estimatedPay: String?,
    @SerializedName("published")
    val published: Boolean?,
    @SerializedName("label")
    val label: ShiftLabelRaw?,
    @SerializedName("is_next_day")
    val isNextDay: Boolean?,
    @SerializedName("can_edit")
    val canEdit: Boolean?,
    @SerializedName("can_publish")
    val canPublish: Boolean?,
    @SerializedName("can_take")
    val canTake: Boolean?,
    @SerializedName("can_request")
    val canRequest: Boolean?,
    @SerializedName("can_replace")
    val canReplace: Boolean?,
    @SerializedName("can_trade")
    val canTrade: Boolean?,
    @SerializedName("can_cover")
    val canCover: Boolean?,
    @SerializedName("can_drop")
    val canDrop: Boolean?,
    @SerializedName("overlap_error")
    val overlapError: OverlapError?
)
