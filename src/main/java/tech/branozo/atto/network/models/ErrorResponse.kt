package tech.branozo.atto.network.models

import androidx.annotation.Keep
import c4.c_2

@Keep
data class ErrorResponse(

	@c_2("error")
	val error: ErrorDetails
)
