/*
 * Gson model for the member nested in EditShiftDetailsRaw, holding the uid, name, current job code
 * as both id and label, and job_codes_count.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EditShiftDetailsMemberRaw(
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("job_code_id")
    val jobCodeId: Int?,
    @SerializedName("job_code")
    val jobCode: String?,
    @SerializedName("job_codes_count")
    val jobCodesCount: Int?
)
