/*
 * Describes one road-map card: its location, its time strings and a list of PointsItem
 * coordinates. It is parcelable so that RoadMapResponse can nest cards inside its own parcel. The
 * parcel constructor and writeToParcel must keep the same field order.
 */
package tech.branozo.atto.network.movement

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiName
import java.util.ArrayList

/**
 * points falls back to an empty list when a caller leaves it out of the constructor call.
 */
data class RoadMapItem(
    @ApiName("id") val id: Int,
    @ApiName("header_text") val headerText: String,
    @ApiName("address") val address: String,
    @ApiName("lng") val lng: Double,
    @ApiName("start") val start: String,
    @ApiName("description") val description: String,
    @ApiName("end") val end: String,
    @ApiName("type") val type: Int,
    @ApiName("lat") val lat: Double,
    @ApiName("points") val points: List<PointsItem> = ArrayList()
) : Parcelable {
    /**
     * The non-null assertions throw if a string was written as null. PointsItem here refers to its
     * companion object CREATOR, which rebuilds each point.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.createTypedArrayList(PointsItem)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(headerText)
        parcel.writeString(address)
        parcel.writeDouble(lng)
        parcel.writeString(start)
        parcel.writeString(description)
        parcel.writeString(end)
        parcel.writeInt(type)
        parcel.writeDouble(lat)
        // Written last, to match the createTypedArrayList read at the end of the parcel
        // constructor.
        parcel.writeTypedList(points)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoadMapItem> {
        override fun createFromParcel(parcel: Parcel): RoadMapItem {
            return RoadMapItem(parcel)
        }

        override fun newArray(size: Int): Array<RoadMapItem?> {
            return arrayOfNulls(size)
        }
    }
}
