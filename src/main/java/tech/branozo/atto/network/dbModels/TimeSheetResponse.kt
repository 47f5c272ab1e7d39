/*
 * Models a timesheet that is read from and written to JSON with Gson. It holds start and end
 * times, coordinates and their accuracy, status flags and sync state. It links to breaks and jobs
 * in two ways: lists carried in the JSON payload, and lists loaded from the local DBFlow database
 * by matching each child's timeSheetLocalId to this record's localId.
 */
package tech.branozo.atto.network.dbModels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.oneToMany
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.util.UUID

@Keep
data class TimeSheetResponse(
    @SerializedName("timesheet_id")
    var id: Int = 0,

    @SerializedName("id")
    var timesheetId: Int? = null,

    var breaksItem: BreaksItem? = null,
    var jobsItem: JobsItem? = null,

    @SerializedName("local_id")
    var localId: String = UUID.randomUUID().toString(),

    @SerializedName("company_id")
    var companyId: Int? = null,

    @SerializedName("end_latitude")
    var endLatitude: String? = null,

    @SerializedName("end_longitude")
    var endLongitude: String? = null,

    @SerializedName("timezone_offset")
    var timezoneOffset: Float? = null,

    @SerializedName("start")
    var start: String? = null,

    var startTime: Long = 0,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("start_accuracy")
    var startAccuracy: Float? = null,

    @SerializedName("timesheet_type")
    var timesheetType: String? = null,

    @SerializedName("deleted")
    var isDeleted: Boolean? = null,

    @SerializedName("user_id")
    var userId: Int? = null,

    @SerializedName("start_latitude")
    var startLatitude: String? = null,

    @SerializedName("start_longitude")
    var startLongitude: String? = null,

    @SerializedName("modified")
    var isModified: Boolean? = null,

    @SerializedName("end")
    var end: String? = null,

    @SerializedName("timezone_dst")
    var isTimezoneDst: Boolean? = null,

    @SerializedName("end_accuracy")
    var endAccuracy: Float? = null,

    @SerializedName("fake_start_location")
    var isFakeStartLocation: Boolean = false,

    @SerializedName("fake_end_location")
    var isFakeEndLocation: Boolean = false,

    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("note")
    var note: String? = null,

    var isSynchronized: Boolean = false,
    var lastActionTime: Long = 0,
    var attachments: AttachmentItem = AttachmentItem(emptyList()),
    var ptoId: Int? = null
) {

    // Declared in the body rather than the constructor, so breaks and jobs are left out of the
    // data class's equals, hashCode, toString, copy and componentN.
    @SerializedName("breaks")
    var breaks: MutableList<BreaksItem> = mutableListOf()

    /**
     * Breaks stored locally that belong to this timesheet's local id.
     */
    var breaksLocal: List<BreaksItem>? by oneToMany {
        // The query keeps only BreaksItem rows whose timeSheetLocalId equals this record's current
        // localId; it reads the database, not the breaks list above.
        SQLite.select() from BreaksItem::class where BreaksItem_Table.timeSheetLocalId.eq(localId)
    }

    // Filled from the JSON jobs array and kept apart from jobsLocal, which comes from the
    // database.
    @SerializedName("jobs")
    var jobs: MutableList<JobsItem> = mutableListOf()

    /**
     * Jobs stored locally that belong to this timesheet's local id.
     */
    var jobsLocal: List<JobsItem>? by oneToMany {
        // Same local-id match as breaksLocal, applied to JobsItem rows.
        SQLite.select() from JobsItem::class where JobsItem_Table.timeSheetLocalId.eq(localId)
    }
}
