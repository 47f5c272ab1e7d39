/*
 * Carries one labelled time sheet total and lets Android store it in a Parcel, writing and reading
 * its three strings in the same fixed order.
 */
package tech.branozo.atto.network.timesheets.newtimesheets

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class use to store information of time sheet
 */
data class TotalsItem(
    @SerializedName("label") val label: String,
    @SerializedName("unpaid_time_off") val unpaidTimeOff: String,
    @SerializedName("value") val value: String
) : Parcelable {

    /**
     * Reads the strings back in the order writeToParcel wrote them; a null read throws through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(unpaidTimeOff)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object as the CREATOR field to rebuild items and arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<TotalsItem> {
        override fun createFromParcel(parcel: Parcel): TotalsItem {
            return TotalsItem(parcel)
        }

        override fun newArray(size: Int): Array<TotalsItem?> {
            return arrayOfNulls(size)
        }
    }
}
