/*
 * Holds a name and title pair parsed from JSON that can also pass between Android components as a
 * Parcel, writing and reading both strings in the same order.
 */
package tech.branozo.atto.network.memberActivity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Code(
        @SerializedName("name") val name: String,
        @SerializedName("title") val title: String
) : Parcelable {
    /**
     * Reads name, then title, to match writeToParcel; a null string in the parcel throws at the !!
     * check.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Code> {
        override fun createFromParcel(parcel: Parcel): Code {
            return Code(parcel)
        }

        override fun newArray(size: Int): Array<Code?> {
            return arrayOfNulls(size)
        }
    }
}
