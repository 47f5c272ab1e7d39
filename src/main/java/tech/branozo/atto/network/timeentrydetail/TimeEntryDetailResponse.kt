/*
 * Carries one day's time-entry detail, as Gson fills it from the SerializedName keys, and lets it
 * travel inside Android Parcels. A Parcel has no field names, so writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order. CREATOR exposes that constructor
 * to the framework.
 */
package tech.branozo.atto.network.timeentrydetail

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import tech.branozo.atto.network.timesheets.newtimesheets.JobCodesItem
import tech.branozo.atto.network.timesheets.newtimesheets.Overview
import tech.branozo.atto.network.timesheets.newtimesheets.Payroll

@Keep
data class TimeEntryDetailResponse(
    @SerializedName("date")
    val date: String,
    @SerializedName("date_label")
    val dateLabel: String,
    @SerializedName("member")
    val member: Member,
    @SerializedName("can_add_entry")
    val canAddEntry: Boolean,
    @SerializedName("time_off_entry")
    val timeOffEntry: TimeOffEntry? = null,
    @SerializedName("job_codes")
    val jobCodes: List<JobCodesItem>? = null,
    @SerializedName("time_entry")
    val timeEntry: TimeEntry? = null,
    @SerializedName("overview")
    val overview: List<Overview>? = null,
    @SerializedName("payroll")
    val payroll: Payroll? = null
) : Parcelable {
    /**
     * Reads fields back in writeToParcel's order. member has no null flag, so it is read straight
     * through its creator. Nullable objects rely on readTypedObject's own presence int. For a
     * list, a leading 0 yields null; otherwise the next int, e.g. 2, is the count of items to
     * read.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        Member.CREATOR.createFromParcel(source),
        source.readInt() != 0,
        source.readTypedObject(TimeOffEntry.CREATOR),
        if (source.readInt() == 0) null else List(source.readInt()) { JobCodesItem.CREATOR.createFromParcel(source) },
        source.readTypedObject(TimeEntry.CREATOR),
        if (source.readInt() == 0) null else List(source.readInt()) { Overview.CREATOR.createFromParcel(source) },
        source.readTypedObject(Payroll.CREATOR)
    )

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(date)
            writeString(dateLabel)
            member.writeToParcel(this, flags)
            // Booleans are written as the ints 1 or 0, and the constructor decodes them with != 0.
            writeInt((if (canAddEntry) 1 else 0))
            writeTypedObject(timeOffEntry, flags)
            // Lists are written as a presence flag, the size, then each item
            if (jobCodes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(jobCodes.size)
                for (item in jobCodes) {
                    item.writeToParcel(this, flags)
                }
            }
            // writeTypedObject writes 0 for null, else 1 followed by the object, which is what
            // readTypedObject expects.
            writeTypedObject(timeEntry, flags)
            if (overview == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(overview.size)
                for (item in overview) {
                    item.writeToParcel(this, flags)
                }
            }
            writeTypedObject(payroll, flags)
        }
    }

    class Creator : Parcelable.Creator<TimeEntryDetailResponse> {
        override fun createFromParcel(source: Parcel): TimeEntryDetailResponse =
            TimeEntryDetailResponse(source)

        override fun newArray(size: Int): Array<TimeEntryDetailResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDetailResponse> = Creator()
    }
}
