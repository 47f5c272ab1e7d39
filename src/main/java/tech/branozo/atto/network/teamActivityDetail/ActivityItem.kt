/*
 * Parcelable pair of optional name and time strings that Gson reads from JSON and that can be
 * passed between Android components.
 */
package tech.branozo.atto.network.teamActivityDetail

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ActivityItem(
    @com.google.gson.annotations.SerializedName("name")
    val name: String? = null,
    @com.google.gson.annotations.SerializedName("time")
    val time: String? = null,
) : Parcelable
