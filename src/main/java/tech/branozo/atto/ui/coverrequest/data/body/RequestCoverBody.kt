package tech.branozo.atto.ui.coverrequest.data.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class RequestCoverBody(
    @c_2("shift_id") val shiftId: String,
    @c_2("note") val note: String,
    @c_2("shift_covers") val shiftCovers: List<String>
)
