package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields may be absent, so callers must handle a null drive list and a null header.
 */
@Keep
data class DriveEntries(
    @JsonFieldName("drives")
    val drivesList: List<DriveItemRaw>?,
    @JsonFieldName("header")
    val header: Header?

)
