/*
 * Top-level road map holding an id, a modified flag and the list of RoadMapItem cards, filled by
 * Gson and passed on as a Parcelable. It writes the id, the flag as int 1 or 0, the card count,
 * and then each card inline. RoadMapResponseCreator reads back in the same order, so any nonzero
 * flag int becomes true.
 */
package tech.branozo.atto.ui.movement.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoadMapResponse(

    @SerializedName(value = "id")
    val id: String,

    @SerializedName(value = "modified")
    val modified: Boolean,

    @SerializedName(value = "cards")
    val cards: List<RoadMapItem>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeInt(if (modified) 1 else 0)
            // The count must come before the cards, because the cards themselves carry no length.
            writeInt(cards.size)
            cards.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RoadMapResponse> = RoadMapResponseCreator()
    }

    class RoadMapResponseCreator : Parcelable.Creator<RoadMapResponse> {
        override fun createFromParcel(parcel: Parcel): RoadMapResponse {
            return RoadMapResponse(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt().let { size ->
                    ArrayList<RoadMapItem>(size).apply {
                        // Each card consumes its own fields and points from the same parcel, so
                        // the cards are decoded one after another.
                        repeat(size) {
                            add(RoadMapItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RoadMapResponse?> = arrayOfNulls(size)
    }
}
