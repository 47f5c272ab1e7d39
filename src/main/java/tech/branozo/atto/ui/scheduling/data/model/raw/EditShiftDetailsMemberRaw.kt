package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Member part of an edit-shift details response; every field is nullable, including the job code
 * count.
 */
@Keep
data class EditShiftDetailsMemberRaw(
    @JsonFieldName("uid")
    val uid: String?,
    @JsonFieldName("name")
    val name: String?,
    @JsonFieldName("job_code_id")
    val jobCodeId: Int?,
    @JsonFieldName("job_code")
    val jobCode: String?,
    @JsonFieldName("job_codes_count")
    val jobCodesCount: Int?
)
