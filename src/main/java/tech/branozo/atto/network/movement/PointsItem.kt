/*
 * Holds one lng/lat coordinate pair parsed from JSON and makes it parcelable, so that RoadMapItem
 * can write and read its list of points.
 */
package tech.branozo.atto.network.movement

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiName

data class PointsItem(
    @ApiName("lng") val lng: Double,
    @ApiName("lat") val lat: Double
) : Parcelable {
    /**
     * Reads lng before lat, as writeToParcel writes them. Changing either order would swap the
     * coordinates.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lng)
        parcel.writeDouble(lat)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PointsItem> {
        override fun createFromParcel(parcel: Parcel): PointsItem {
            return PointsItem(parcel)
        }

        override fun newArray(size: Int): Array<PointsItem?> {
            return arrayOfNulls(size)
        }
    }
}
