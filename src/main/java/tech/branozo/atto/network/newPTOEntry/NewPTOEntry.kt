/*
 * Models a paid-time-off entry that Gson maps to and from snake_case JSON keys and that Android
 * can pass between components as a Parcelable. The secondary constructor rebuilds an entry by
 * reading fields in exactly the order writeToParcel writes them, and CREATOR sends all
 * unparcelling through that constructor. Both nullable Int fields use a 0/1 presence flag followed
 * by the value when present.
 */
package tech.branozo.atto.network.newPTOEntry

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.UUID

@Keep
data class NewPTOEntry(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("local_id")
    var localId: String = UUID.randomUUID().toString(),
    @SerializedName("dates")
    var dates: List<String> = arrayListOf(),
    @SerializedName("all_day")
    var allDay: Boolean = false,
    @SerializedName("clock_in")
    var clockIn: String? = null,
    @SerializedName("clock_out")
    var clockOut: String? = null,
    @SerializedName("hours")
    var hours: String? = null,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("time_off_id")
    var timeOffId: Int? = null,
    @SerializedName("pto_name")
    var ptoName: String? = null
) : Parcelable {
    // Nullable ints are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    /**
     * The write order must match the constructor's read order field by field. For example, id = 5
     * writes 1 then 5, while id = null writes only 0, so the reader's first readInt returns 0 and
     * skips the second read. localId and dates are never null, so the constructor's !! holds for
     * parcels written here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(uid)
        parcel.writeString(localId)
        parcel.writeStringList(dates)
        // The flag is written as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (allDay) 1 else 0)
        parcel.writeString(clockIn)
        parcel.writeString(clockOut)
        parcel.writeString(hours)
        parcel.writeString(note)
        val timeOffId = this.timeOffId
        if (timeOffId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeOffId)
        }
        parcel.writeString(ptoName)
    }

    /**
     * No file descriptors are written, so there are no special content flags to report.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the unparceler through this static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<NewPTOEntry> {
        override fun createFromParcel(parcel: Parcel): NewPTOEntry {
            return NewPTOEntry(parcel)
        }

        override fun newArray(size: Int): Array<NewPTOEntry?> {
            return arrayOfNulls(size)
        }
    }
}
