/*
 * Carries a code's name and title and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the two strings, and Creator reads them back in the same order.
 */
package tech.branozo.atto.network.timeentrydetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Code(@SerializedName("name") val name: String,
                       @SerializedName("title") val title: String
                       ) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order, name then title, must match the read order in createFromParcel, since a
     * parcel holds values by position and not by key.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {with(dest) {
        writeString(name)
        writeString(title)
    }}

    class Creator : Parcelable.Creator<Code> {
        /**
         * The !! makes a null string in the parcel throw NullPointerException here rather than
         * build a Code with a null property.
         */
        override fun createFromParcel(source: Parcel): Code = Code(
                source.readString()!!,
                source.readString()!!
        )
        override fun newArray(size: Int): Array<Code?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android parcel framework finds by
         * that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Code> = Creator()
    }
}
