package tech.branozo.atto.network.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class ErrorDetails(

	@c_2("status_code")
	val statusCode: Int,

	@c_2("message")
	val message: String
)
