package tech.branozo.atto.ui.timeoffrequest.data.model.details

import androidx.annotation.Keep
import c4.c_2

@Keep
data class ReviewRequestBody(
    @c_2("note")
    val note: String
)
