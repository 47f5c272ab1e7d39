package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep

/**
 * Has no SerializedName annotations, so the property names themselves are used as the JSON field
 * names.
 */
@Keep
data class GetTimeOffConflictsBody(
    val excludeTimeOffId: String?,
    val dates: List<String>?,
    val member: String?,
)
