/*
 * Models a saved location that Gson fills from JSON and that Android passes between components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * because a Parcel holds no field names. Each nullable number or list is preceded by a 1/0
 * presence flag.
 */
package tech.branozo.atto.network.favoriteLocations

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.raizlabs.android.dbflow.annotation.ColumnIgnore

@Keep
data class FavoriteLocation(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("company_id")
    var companyId: Int?= null,
    @SerializedName("name")
    var name: String? = null,

    @ColumnIgnore
    @SerializedName("location")
    var location: ArrayList<Point>? = ArrayList(),

    @SerializedName("radius")
    var radius: String?= null,
    @SerializedName("address")
    var address: String?= null,
    @SerializedName("lat")
    var lat: Double?= null,
    @SerializedName("lng")
    var lng: Double?= null,
    var checked: Boolean = false
) : Parcelable{

    /**
     * Reads the fields back in write order. A 0 flag yields null and consumes nothing more, so a
     * null id reads only 0, while id 5 reads 1 and then 5.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let {
            // A present list is read as a count followed by that many Point records, each parsed
            // by Point's own creator.
            if (it == 0) null else {
                arrayListOf<Point>().apply {
                    repeat(parcel.readInt()) {
                        add(Point.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            id?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            companyId?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            writeString(name)
            // An empty list still writes flag 1 and size 0, so it comes back empty rather than
            // null.
            location?.let {
                writeInt(1)
                with(it) {
                    writeInt(size)
                    forEach { it.writeToParcel(parcel, flags) }
                }
            } ?: run {
                writeInt(0)
            }
            writeString(radius)
            writeString(address)
            lat?.let {
                writeInt(1)
                writeDouble(it)
            } ?: run {
                writeInt(0)
            }
            lng?.let {
                writeInt(1)
                writeDouble(it)
            } ?: run {
                writeInt(0)
            }
            // checked has no presence flag, and any nonzero value read back becomes true.
            writeInt(if (checked) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the Parcelable framework can find it to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<FavoriteLocation> {
        override fun createFromParcel(parcel: Parcel): FavoriteLocation {
            return FavoriteLocation(parcel)
        }

        override fun newArray(size: Int): Array<FavoriteLocation?> {
            return arrayOfNulls(size)
        }
    }


}
