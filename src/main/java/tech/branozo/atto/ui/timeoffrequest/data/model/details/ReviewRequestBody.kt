package tech.branozo.atto.ui.timeoffrequest.data.model.details

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class ReviewRequestBody(
    @c_2("note")
    val note: String
)
