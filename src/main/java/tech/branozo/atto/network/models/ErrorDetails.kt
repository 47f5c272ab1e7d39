/*
 * Gson maps the JSON keys status_code and message onto these two fields.
 */
package tech.branozo.atto.network.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorDetails(

	@SerializedName("status_code")
	val statusCode: Int,

	@SerializedName("message")
	val message: String
)
