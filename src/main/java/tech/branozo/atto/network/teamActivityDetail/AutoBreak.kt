package tech.branozo.atto.network.teamActivityDetail

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AutoBreak(
    @c4.c_2("name") val name: String? = null,
    @c4.c_2("description") val description: String? = null,
) : Parcelable
