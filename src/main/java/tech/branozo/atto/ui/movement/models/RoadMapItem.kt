/*
 * Holds one road-map card with an id, text fields, a position, a type and a list of PointsItem,
 * filled by Gson and passed on as a Parcelable. The scalar fields are written in declaration
 * order, then the point count, then each point inline through PointsItem.writeToParcel.
 * RoadMapItemCreator reads them back in the same order and hands each point to PointsItem.CREATOR.
 * Every string is non-null in the type, and the creator asserts each read with !!, so a null
 * string read from the parcel throws a NullPointerException.
 */
package tech.branozo.atto.ui.movement.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoadMapItem(

    @SerializedName(value = "id")
    val id: Int,

    @SerializedName(value = "header_text")
    val headerText: String,

    @SerializedName(value = "address")
    val address: String,

    @SerializedName(value = "lng")
    val lng: Double,

    @SerializedName(value = "start")
    val start: String,

    @SerializedName(value = "description")
    val description: String,

    @SerializedName(value = "end")
    val end: String,

    @SerializedName(value = "type")
    val type: Int,

    @SerializedName(value = "lat")
    val lat: Double,

    @SerializedName(value = "points")
    val points: List<PointsItem> = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(headerText)
            writeString(address)
            writeDouble(lng)
            writeString(start)
            writeString(description)
            writeString(end)
            writeInt(type)
            writeDouble(lat)
            // The count prefix tells the reader how many points follow; for example, three points
            // write int 3 and then six doubles, lng and lat for each.
            writeInt(points.size)
            points.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RoadMapItem> = RoadMapItemCreator()
    }

    class RoadMapItemCreator : Parcelable.Creator<RoadMapItem> {
        override fun createFromParcel(parcel: Parcel): RoadMapItem {
            return RoadMapItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt().let { size ->
                    ArrayList<PointsItem>(size).apply {
                        // Each read advances the shared parcel position, so when this card sits
                        // inside a RoadMapResponse, the next card starts right after the last
                        // point.
                        repeat(size) {
                            add(PointsItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RoadMapItem?> = arrayOfNulls(size)
    }
}
