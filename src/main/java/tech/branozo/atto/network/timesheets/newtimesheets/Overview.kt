/*
 * Parcelable overview row whose totals travel as a typed list. writeTypedList writes each
 * TotalsItem through its own writeToParcel, and createTypedArrayList rebuilds them with
 * TotalsItem.CREATOR.
 */
package tech.branozo.atto.network.timesheets.newtimesheets

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One row of a timesheet overview: a label, its value and the totals behind it.
 */
data class Overview(
    @SerializedName("label") val label: String = "",
    @SerializedName("value") val value: String = "",
    @SerializedName("totals") val totals: List<TotalsItem> = listOf()
) : Parcelable {

    /**
     * Reads must follow the write order of label, value, then totals. An empty totals list is
     * written with size 0 and comes back as an empty list, not null, so the !! holds.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createTypedArrayList(TotalsItem.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
        parcel.writeTypedList(totals)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Overview> {
        override fun createFromParcel(parcel: Parcel): Overview {
            return Overview(parcel)
        }

        override fun newArray(size: Int): Array<Overview?> {
            return arrayOfNulls(size)
        }
    }
}
