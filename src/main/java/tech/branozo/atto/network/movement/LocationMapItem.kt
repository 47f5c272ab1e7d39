/*
 * Carries one location entry parsed from JSON and lets it be passed in a Parcel. The secondary
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR builds
 * every instance through that constructor.
 */
package tech.branozo.atto.network.movement

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiName

data class LocationMapItem(
    @ApiName("address")
    val address: String?,
    @ApiName("latitude")
    val latitude: Double?,
    @ApiName("time")
    val time: String?,
    @ApiName("type")
    val type: Int,
    @ApiName("longitude")
    val longitude: Double?
) : Parcelable {
    /**
     * Reads must follow the write order. Both coordinates come back through readValue, so a null
     * that was written for a missing coordinate stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Double::class.java.classLoader) as? Double
    ) {
    }

    /**
     * Address and time are declared nullable, and the parcel constructor reads them back as
     * nullable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        // Unlike writeDouble, writeValue stores a type tag, so a null latitude can be written and
        // read back.
        parcel.writeValue(latitude)
        parcel.writeString(time)
        parcel.writeInt(type)
        parcel.writeValue(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationMapItem> {
        override fun createFromParcel(parcel: Parcel): LocationMapItem {
            return LocationMapItem(parcel)
        }

        override fun newArray(size: Int): Array<LocationMapItem?> {
            return arrayOfNulls(size)
        }
    }
}
