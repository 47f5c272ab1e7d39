/*
 * Wraps a road map's id, its modified flag and its cards. Being parcelable, the whole tree of
 * cards and points can be passed in one Parcel.
 */
package tech.branozo.atto.network.movement

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiName

data class RoadMapResponse(
    @ApiName("id") val id: String,
    @ApiName("modified") val modified: Boolean,
    @ApiName("cards") val cards: List<RoadMapItem>
) : Parcelable {
    /**
     * modified is read back as a byte, and any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(RoadMapItem.CREATOR)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeByte(if (modified) 1 else 0)
        // Each card is written by RoadMapItem.writeToParcel.
        parcel.writeTypedList(cards)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoadMapResponse> {
        override fun createFromParcel(parcel: Parcel): RoadMapResponse {
            return RoadMapResponse(parcel)
        }

        override fun newArray(size: Int): Array<RoadMapResponse?> {
            return arrayOfNulls(size)
        }
    }
}
