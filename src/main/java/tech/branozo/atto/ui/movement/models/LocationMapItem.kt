/*
 * Holds one location entry that Gson fills from the JSON keys shown, and carries it between
 * Android components as a Parcelable. writeToParcel writes the fields in declaration order, and
 * LocationMapItemCreator reads them back in exactly that order, so the two must change together.
 * Address and time go through writeString and readString directly, so a null on either side comes
 * back as null.
 */
package tech.branozo.atto.ui.movement.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocationMapItem(

    @SerializedName(value = "address")
    val address: String?,

    @SerializedName(value = "latitude")
    val latitude: Double?,

    @SerializedName(value = "time")
    val time: String?,

    @SerializedName(value = "type")
    val type: Int,

    @SerializedName(value = "longitude")
    val longitude: Double?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(address)
            // Nullable doubles are written with a presence flag in front
            val latitude = this@LocationMapItem.latitude
            // For example, latitude 12.5 writes int 1 and then 12.5, while null writes only int 0;
            // the creator reads that int first to decide whether a double follows.
            if (latitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(latitude)
            }
            writeString(time)
            writeInt(type)
            val longitude = this@LocationMapItem.longitude
            if (longitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(longitude)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LocationMapItem> = LocationMapItemCreator()
    }

    class LocationMapItemCreator : Parcelable.Creator<LocationMapItem> {
        override fun createFromParcel(parcel: Parcel): LocationMapItem {
            // Kotlin evaluates the arguments left to right, so the reads run as address, latitude
            // flag and value, time, type, longitude flag and value, matching the writes.
            return LocationMapItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<LocationMapItem?> = arrayOfNulls(size)
    }
}
