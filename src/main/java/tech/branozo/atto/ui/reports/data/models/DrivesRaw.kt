/*
 * Groups an optional header with its daily drive entries; defaults give a null header and empty
 * list when keys are absent.
 */
package tech.branozo.atto.ui.reports.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DrivesRaw (
    @SerializedName("header") val header: DriveHeaderRaw? = null,
    @SerializedName("daily_drives") val dailyDrives: List<DriveItemRaw> = emptyList(),
)
