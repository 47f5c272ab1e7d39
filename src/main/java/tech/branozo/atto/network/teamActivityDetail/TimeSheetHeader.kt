package tech.branozo.atto.network.teamActivityDetail

import com.google.gson.annotations.SerializedName as c_2

/**
 * Fields without a default must be supplied when constructing; address is the only var, so it
 * alone can be replaced after construction.
 */
data class TimeSheetHeader(
    @field:c_2("status_label")
    val statusLabel : String,
    @field:c_2("address")
    var address : String? = null,
    @field:c_2("user_name")
    val userName : String,
    @field:c_2("latitude")
    val latitude : Double? = null,
    @field:c_2("accuracy")
    val accuracy : String? = null,
    @field:c_2("sync_time")
    val syncTime : String,
    @field:c_2("time")
    val time : String,
    @field:c_2("job")
    val job : String? = null,
    @field:c_2("enabled_location_permission")
    val enabledLocationPermission: Boolean,
    @field:c_2("longitude")
    val longitude : Double? = null,
    @field:c_2("status")
    val status : Int,
    @field:c_2("enabled_location_tracking")
    val enabledLocationTracking : Boolean
)
