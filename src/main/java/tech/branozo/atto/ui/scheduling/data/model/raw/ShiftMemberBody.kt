package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these fields, so the SerializedName keys still map by
 * reflection.
 */
@Keep
data class ShiftMemberBody(
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("job_code_id")
    val jobCodeId: Int?,
    @SerializedName("job_codes_count")
    val jobCodesCount: Int?
)
