/*
 * Holds the header of a member activity response: who the member is, their timesheet and status,
 * and whether location tracking and location permission are on. The location, time, label and job
 * fields are optional and default to null.
 */
package tech.branozo.atto.network.memberActivity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * address and showClockInOutButton are var, so they can be changed after parsing;
 * showClockInOutButton has no JSON key annotation.
 */
@Keep
data class Header(

	@SerializedName("user_id")
	val userId: Int,
	@SerializedName("user_name")
	val userName: String,
	@SerializedName("timesheet_id")
	val timesheetId: Int,
	@SerializedName("status")
	val status: Int,
	@SerializedName("enabled_location_tracking")
	val enabledLocationTracking: Boolean,
	@SerializedName("enabled_location_permission")
	val enabledLocationPermission: Boolean,
	//Optional parameters
	@SerializedName("latitude")
	val latitude: Double? = null,
	@SerializedName("longitude")
	val longitude: Double? = null,
	@SerializedName("address")
	var address: String? = null,
	@SerializedName("accuracy")
	val accuracy: String? = null,
	@SerializedName("sync_time")
	val syncTime: String? = null,
	@SerializedName("time")
	val time: String? = null,
	@SerializedName("status_label")
	val statusLabel: String? = null,
	@SerializedName("job")
	val job: String? = null,
	var showClockInOutButton: Boolean
)
