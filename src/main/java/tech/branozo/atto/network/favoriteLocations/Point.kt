/*
 * Holds a coordinate with an optional integer type and flattens it into a Parcel, as
 * FavoriteLocation does for each entry of its point list.
 */
package tech.branozo.atto.network.favoriteLocations

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Point (
    @Expose
    @SerializedName("lat")
    var lat: Double,

    @Expose
    @SerializedName("lng")
    var lng: Double,

    var type: Int? = null
): Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() })


    /**
     * Writes lat, then lng, then a flag, and type only if present. For example, a null type gives
     * lat, lng, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeDouble(lat)
            writeDouble(lng)
            type?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Point> {
        override fun createFromParcel(parcel: Parcel): Point {
            return Point(parcel)
        }

        override fun newArray(size: Int): Array<Point?> {
            return arrayOfNulls(size)
        }
    }
}
