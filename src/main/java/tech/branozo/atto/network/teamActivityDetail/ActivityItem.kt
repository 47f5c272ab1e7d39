package tech.branozo.atto.network.teamActivityDetail

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ActivityItem(
    @c4.c_2("name")
    val name: String? = null,
    @c4.c_2("time")
    val time: String? = null,
) : Parcelable
