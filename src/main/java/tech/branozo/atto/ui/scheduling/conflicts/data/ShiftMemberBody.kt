package tech.branozo.atto.ui.scheduling.conflicts.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so a member may be sent with only some values set.
 */
@Keep
data class ShiftMemberBody(
    @c_2("uid")
    val uid: String?,
    @c_2("job_code_id")
    val jobCodeId: Int?,
    @c_2("job_codes_count")
    val jobCodesCount: Int?,
)
