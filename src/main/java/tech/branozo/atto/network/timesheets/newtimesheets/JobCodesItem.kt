/*
 * Parcelable job code row. The Parcel constructor reads name, description and amount in the order
 * writeToParcel writes them, and CREATOR, being the named companion object, is the static field
 * Android looks up.
 */
package tech.branozo.atto.network.timesheets.newtimesheets

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One job code of a timesheet period with the time booked on it.
 */
data class JobCodesItem(
    @SerializedName("name") val name: String = "",
    @SerializedName("description") val description: String? = null,
    @SerializedName("amount") val amount: String = ""
) : Parcelable {

    /**
     * name and amount are non-null properties, so their strings come back non-null and the !!
     * holds. description may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobCodesItem> {
        override fun createFromParcel(parcel: Parcel): JobCodesItem {
            return JobCodesItem(parcel)
        }

        override fun newArray(size: Int): Array<JobCodesItem?> {
            return arrayOfNulls(size)
        }
    }
}
