/*
 * Carries one job row of a time entry between Gson and Android components. Gson fills the
 * annotated fields, while hasError, isNew, startTime and endTime keep their defaults until code
 * sets them. writeToParcel and Creator.createFromParcel must walk the eleven fields in the same
 * order with the same encodings, because adding, removing or reordering a field in only one of
 * them shifts every later read.
 */
package tech.branozo.atto.network.timesheetShowResponse

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * A job row of a time entry, shaped like BreaksItem: fields without a key annotation are local
 * state, carried through the Parcel.
 */
@Keep
data class JobsItem(
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("local_id") var localId: String = UUID.randomUUID().toString(),
    @field:SerializedName("job_id") var jobId: Int? = null,
    @field:SerializedName("job_name") var jobName: String? = null,
    @field:SerializedName("deleted") var deleted: Boolean = false,
    @field:SerializedName("start") var start: String? = null,
    @field:SerializedName("end") var end: String? = null,
    var hasError: Boolean = false,
    var isNew: Boolean = true,
    var startTime: String? = null,
    var endTime: String? = null
) : Parcelable {

    /**
     * A nullable Int is written as a presence flag and then its value, so id null writes just 0
     * and id 7 writes 1 then 7. Booleans go as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A local copy of the mutable jobId lets the null check smart-cast it to Int. id needs no
        // copy because it is a val.
        val jobId = this.jobId
        parcel.apply {
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(localId)
            if (jobId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(jobId)
            }
            writeString(jobName)
            writeInt(if (deleted) 1 else 0)
            writeString(start)
            writeString(end)
            writeInt(if (hasError) 1 else 0)
            writeInt(if (isNew) 1 else 0)
            writeString(startTime)
            writeString(endTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JobsItem> = Creator()
    }

    class Creator : Parcelable.Creator<JobsItem> {
        /**
         * Arguments are read left to right in constructor order. The readString()!! for localId
         * holds because localId is a non-null String and is never written as null.
         */
        override fun createFromParcel(parcel: Parcel): JobsItem {
            return JobsItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JobsItem?> {
            return arrayOfNulls(size)
        }
    }
}
