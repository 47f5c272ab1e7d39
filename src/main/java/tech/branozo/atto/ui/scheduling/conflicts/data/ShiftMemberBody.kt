/*
 * One entry of the request's members list.
 */
package tech.branozo.atto.ui.scheduling.conflicts.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Pairs a uid with a job code id and a job code count, all nullable.
 */
@Keep
data class ShiftMemberBody(
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("job_code_id")
    val jobCodeId: Int?,
    @SerializedName("job_codes_count")
    val jobCodesCount: Int?,
)
