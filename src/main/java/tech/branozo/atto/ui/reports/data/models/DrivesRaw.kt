package tech.branozo.atto.ui.reports.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A missing daily_drives becomes an empty list, while the header may be null.
 */
@Keep
data class DrivesRaw (
    @JsonFieldName("header") val header: DriveHeaderRaw? = null,
    @JsonFieldName("daily_drives") val dailyDrives: List<DriveItemRaw> = emptyList(),
)
