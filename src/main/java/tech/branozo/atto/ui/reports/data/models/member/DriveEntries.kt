/*
 * Groups a list of drives under one Header; Gson maps the JSON key drives to drivesList.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DriveEntries(
    @SerializedName("drives")
    val drivesList: List<DriveItemRaw>?,
    @SerializedName("header")
    val header: Header?

)
