package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Keep stops shrinking from renaming these fields, so the JsonFieldName keys still map by
 * reflection.
 */
@Keep
data class ShiftMemberBody(
    @JsonFieldName("uid")
    val uid: String?,
    @JsonFieldName("job_code_id")
    val jobCodeId: Int?,
    @JsonFieldName("job_codes_count")
    val jobCodesCount: Int?
)
