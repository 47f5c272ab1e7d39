/*
 * Request body for creating time entries, holding a uid, date strings, clock-in and clock-out
 * times, a note, and nested break and job items, mapped to JSON by Gson and passable as a
 * Parcelable. Each nested list is written as a count followed by each item's own parcel form. When
 * reading, the constructor loops that many times through each item type's CREATOR.
 */
package tech.branozo.atto.network.newTimeEntry

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import tech.branozo.atto.network.timesheetShowResponse.BreaksItem
import tech.branozo.atto.network.timesheetShowResponse.JobsItem

@Keep
data class NewTimeEntryRequest(
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("dates")
    var dates: List<String> = arrayListOf(),
    @SerializedName("clock_in")
    var clockIn: String? = null,
    @SerializedName("clock_out")
    var clockOut: String? = null,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("breaks")
    var breaks: MutableList<BreaksItem> = arrayListOf(),
    @SerializedName("jobs")
    var jobs: MutableList<JobsItem> = arrayListOf()
) : Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them. Each list is rebuilt into a new
     * mutable list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        mutableListOf<BreaksItem>().apply {
            // The count read here must be the breaks count. For example, two breaks read 2 and
            // then call createFromParcel twice, and each call consumes one item before the jobs
            // count is read.
            val size = parcel.readInt()
            repeat(size) {
                add(BreaksItem.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<JobsItem>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(JobsItem.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeStringList(dates)
        parcel.writeString(clockIn)
        parcel.writeString(clockOut)
        parcel.writeString(note)
        // The count goes before the items so the reader knows how many to consume. Each item
        // writes itself directly, so no per-item null marker is stored.
        parcel.writeInt(breaks.size)
        breaks.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(jobs.size)
        jobs.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the unparceler through this static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<NewTimeEntryRequest> {
        override fun createFromParcel(parcel: Parcel): NewTimeEntryRequest {
            return NewTimeEntryRequest(parcel)
        }

        override fun newArray(size: Int): Array<NewTimeEntryRequest?> {
            return arrayOfNulls(size)
        }
    }
}
