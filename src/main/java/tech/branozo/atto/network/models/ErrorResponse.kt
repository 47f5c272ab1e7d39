/*
 * Wraps an ErrorDetails object that Gson reads from the JSON key error.
 */
package tech.branozo.atto.network.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorResponse(

	@SerializedName("error")
	val error: ErrorDetails
)
