/*
 * Holds one timesheet header decoded by Gson, with each property bound to a snake_case JSON key
 * through its field annotation. Status, user name, times and both location flags are required,
 * while coordinates, accuracy, address and job may be null.
 */
package tech.branozo.atto.network.teamActivityDetail

import com.google.gson.annotations.SerializedName

/**
 * Only address is a var, so it can be replaced after decoding.
 */
data class TimeSheetHeader(
    @field:SerializedName("status_label")
    val statusLabel : String,
    @field:SerializedName("address")
    var address : String? = null,
    @field:SerializedName("user_name")
    val userName : String,
    @field:SerializedName("latitude")
    val latitude : Double? = null,
    @field:SerializedName("accuracy")
    val accuracy : String? = null,
    @field:SerializedName("sync_time")
    val syncTime : String,
    @field:SerializedName("time")
    val time : String,
    @field:SerializedName("job")
    val job : String? = null,
    @field:SerializedName("enabled_location_permission")
    val enabledLocationPermission: Boolean,
    @field:SerializedName("longitude")
    val longitude : Double? = null,
    @field:SerializedName("status")
    val status : Int,
    @field:SerializedName("enabled_location_tracking")
    val enabledLocationTracking : Boolean
)
