package tech.branozo.atto.network.memberActivity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only the fields after the optional marker default to null; the others must be present in the
 * payload.
 */
@Keep
data class Header(

	@JsonFieldName("user_id")
	val userId: Int,
	@JsonFieldName("user_name")
	val userName: String,
	@JsonFieldName("timesheet_id")
	val timesheetId: Int,
	@JsonFieldName("status")
	val status: Int,
	@JsonFieldName("enabled_location_tracking")
	val enabledLocationTracking: Boolean,
	@JsonFieldName("enabled_location_permission")
	val enabledLocationPermission: Boolean,
	//Optional parameters
	@JsonFieldName("latitude")
	val latitude: Double? = null,
	@JsonFieldName("longitude")
	val longitude: Double? = null,
	@JsonFieldName("address")
	var address: String? = null,
	@JsonFieldName("accuracy")
	val accuracy: String? = null,
	@JsonFieldName("sync_time")
	val syncTime: String? = null,
	@JsonFieldName("time")
	val time: String? = null,
	@JsonFieldName("status_label")
	val statusLabel: String? = null,
	@JsonFieldName("job")
	val job: String? = null,
	var showClockInOutButton: Boolean
)
