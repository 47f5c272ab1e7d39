package tech.branozo.atto.network.dbModels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * A break stored locally (table `BreaksItem`) and sent in SyncBreaksRequest; it belongs to its
 * time sheet through timeSheetLocalId.
 */
@Keep
data class BreaksItem(
    var id: Int = 0,

    @SerializedName("local_id")
    var localId: String = UUID.randomUUID().toString(),

    @SerializedName("timesheet_local_id")
    var timeSheetLocalId: String? = null,

    var isSynchronized: Boolean = false,

    @SerializedName("start_location")
    var startLocation: String? = null,

    @SerializedName("start_latitude")
    var startLatitude: String? = null,

    @SerializedName("start_longitude")
    var startLongitude: String? = null,

    @SerializedName("end_latitude")
    var endLatitude: String? = null,

    @SerializedName("end_longitude")
    var endLongitude: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("deleted")
    var isDeleted: Boolean? = null,

    @SerializedName("company_id")
    var companyId: Int? = null,

    @SerializedName("updated_at")
    var updatedAt: String? = null,

    @SerializedName("user_id")
    var userId: Int? = null,

    @SerializedName("start")
    var start: String? = null,

    @SerializedName("end_location")
    var endLocation: String? = null,

    @SerializedName("created_at")
    var createdAt: String? = null,

    @SerializedName("end")
    var end: String? = null,

    var startTime: Long = 0,
    var endTime: Long = 0,

    @SerializedName("break_code_id")
    var breakCodeId: Int? = null
)
