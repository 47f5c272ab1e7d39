package tech.branozo.atto.ui.settings.jaltaLor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Kept so shrinking does not rename or strip the fields read by the JSON mapping; every field
 * defaults to null for absent keys.
 */
@Keep
data class IxvoZoResponse(

	@field:JsonFieldName("id")
	val id: Int? = null,

	@field:JsonFieldName("frequency")
	val frequency: Int? = null,

	@field:JsonFieldName("break_time")
	val breakTime: Int? = null,

	@field:JsonFieldName("frequency_label")
	val frequencyLabel: String? = null,

	@field:JsonFieldName("company_id")
	val companyId: Int? = null,

	@field:JsonFieldName("type_label")
	val typeLabel: String? = null,

	@field:JsonFieldName("every")
	val every: String? = null,

	@field:JsonFieldName("type")
	val type: Int? = null,

	@field:JsonFieldName("every_label")
	val everyLabel: String? = null,

	@field:JsonFieldName("name")
	val name: String? = null
)
