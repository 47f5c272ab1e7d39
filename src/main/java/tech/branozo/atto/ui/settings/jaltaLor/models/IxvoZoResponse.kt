/*
 * Gson model of a named schedule entry: id, company, frequency, break time, type and every, each
 * with a label string. Every field is nullable and defaults to null, so any key absent from the
 * JSON leaves that field null.
 */
package tech.branozo.atto.ui.settings.jaltaLor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IxvoZoResponse(

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("frequency")
	val frequency: Int? = null,

	@field:SerializedName("break_time")
	val breakTime: Int? = null,

	@field:SerializedName("frequency_label")
	val frequencyLabel: String? = null,

	@field:SerializedName("company_id")
	val companyId: Int? = null,

	@field:SerializedName("type_label")
	val typeLabel: String? = null,

	@field:SerializedName("every")
	val every: String? = null,

	@field:SerializedName("type")
	val type: Int? = null,

	@field:SerializedName("every_label")
	val everyLabel: String? = null,

	@field:SerializedName("name")
	val name: String? = null
)
