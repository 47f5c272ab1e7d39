/*
 * Wraps one activity entry that may hold a time entry, a time-off entry, both or neither. It is
 * parsed from JSON and can be passed between Android components as a Parcel. Each nested object is
 * written after an int presence flag and read back in the same order.
 */
package tech.branozo.atto.network.memberActivity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EntriesItem(
        @SerializedName("time_entry")
        val timeEntry: TimeEntry? = null,
        @SerializedName("time_off_entry")
        val timeOffEntry: TimeOffEntry? = null
) : Parcelable {
    // Each entry is preceded by a presence flag: 0 for null, 1 when it follows
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else TimeEntry.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) TimeOffEntry.CREATOR.createFromParcel(parcel) else null) {
    }

    /**
     * The order must mirror the constructor: time entry first, then time-off entry. For example,
     * with timeEntry null and timeOffEntry set, this writes 0, then 1, then the time-off entry's
     * own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (timeEntry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timeEntry.writeToParcel(parcel, flags)
        }
        if (timeOffEntry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timeOffEntry.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EntriesItem> {
        override fun createFromParcel(parcel: Parcel): EntriesItem {
            return EntriesItem(parcel)
        }

        override fun newArray(size: Int): Array<EntriesItem?> {
            return arrayOfNulls(size)
        }
    }
}
