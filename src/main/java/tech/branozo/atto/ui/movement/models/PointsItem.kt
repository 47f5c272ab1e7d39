/*
 * One coordinate pair read from the JSON keys "lng" and "lat" and parcelled as two bare doubles,
 * with no null handling.
 */
package tech.branozo.atto.ui.movement.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PointsItem(

    @SerializedName(value = "lng")
    val lng: Double,

    @SerializedName(value = "lat")
    val lat: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The order is lng then lat, and createFromParcel passes its two reads positionally to
            // the constructor, whose first parameter is lng, so the values land back in the right
            // fields.
            writeDouble(lng)
            writeDouble(lat)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PointsItem> = PointsItemCreator()
    }

    class PointsItemCreator : Parcelable.Creator<PointsItem> {
        override fun createFromParcel(parcel: Parcel): PointsItem {
            return PointsItem(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<PointsItem?> = arrayOfNulls(size)
    }
}
