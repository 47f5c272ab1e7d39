/*
 * Date and total text that head a DriveEntries group, parsed by Gson.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Header(
    @SerializedName("date")
    val date: String?,
    @SerializedName("total")
    val total: String?
)
