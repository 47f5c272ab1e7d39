/*
 * Carries a time-sheet query (an id, a user id, and start and end strings) between Android
 * components as a Parcelable. writeToParcel writes the fields and Creator reads them back.
 */
package tech.branozo.atto.network.helperModels

import android.os.Parcel
import android.os.Parcelable

data class TimeSheetShowParams(
    val id: Int,
    val userId: Int,
    val start: String,
    val end: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeSheetShowParams> = Creator()
    }

    class Creator : Parcelable.Creator<TimeSheetShowParams> {
        /**
         * The reads must follow writeToParcel's order: two ints, then start, then end. A null
         * string read here throws.
         */
        override fun createFromParcel(parcel: Parcel): TimeSheetShowParams =
            TimeSheetShowParams(parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<TimeSheetShowParams?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(userId)
        writeString(start)
        writeString(end)
    }
}
