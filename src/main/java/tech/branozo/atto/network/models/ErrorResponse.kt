package tech.branozo.atto.network.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class ErrorResponse(

	@c_2("error")
	val error: ErrorDetails
)
