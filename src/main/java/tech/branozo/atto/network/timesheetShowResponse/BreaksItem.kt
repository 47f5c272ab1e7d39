/*
 * Holds one break entry that Gson maps from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel flattens every property into a fixed sequence, and
 * Creator.createFromParcel reads it back in the same order into the constructor, so both must
 * change together. Nullable ints travel as a presence flag plus value, booleans as 0 or 1.
 */
package tech.branozo.atto.network.timesheetShowResponse

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.UUID

@Keep
data class BreaksItem(
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("local_id") var localId: String = UUID.randomUUID().toString(),
    @field:SerializedName("break_code_id") var breakCodeId: Int? = null,
    @field:SerializedName("break_code_name") var breakCodeName: String? = null,
    @field:SerializedName("deleted") var deleted: Boolean = false,
    @field:SerializedName("start") var start: String? = null,
    @field:SerializedName("end") var end: String? = null,
    @field:SerializedName("automatic") var automatic: Boolean = false,
    @field:SerializedName("automatic_time") var automaticTime: String? = null,
    @field:SerializedName("advanced") var advanced: Boolean = false,
    @field:SerializedName("advanced_break_name") var nordaZaName: String? = null,
    @field:SerializedName("advanced_time") var advancedTime: String? = null,
    var hasError:Boolean = false,
    var isNew:Boolean = true,
    var breakCodeHidden:Boolean = false,
    var breakType: Int = 3,
    var startTime:String? = null,
    var endTime:String? = null
) : Parcelable {

    /**
     * The write order is the parcel format: each write must match its read in createFromParcel, or
     * every later value shifts into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // breakCodeId is a var, so it is copied to a local val to let the null check smart-cast it
        // to Int.
        val codeId = this.breakCodeId
        parcel.apply {
            // A 0 flag marks null and nothing follows it; a 1 flag is followed by the value, so id
            // 42 is written as 1 then 42.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(localId)
            if (codeId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(codeId)
            }
            writeString(breakCodeName)
            // Booleans are stored as ints, 1 for true and 0 for false, and any nonzero int reads
            // back as true.
            writeInt(if (deleted) 1 else 0)
            writeString(start)
            writeString(end)
            writeInt(if (automatic) 1 else 0)
            writeString(automaticTime)
            writeInt(if (advanced) 1 else 0)
            writeString(nordaZaName)
            writeString(advancedTime)
            writeInt(if (hasError) 1 else 0)
            writeInt(if (isNew) 1 else 0)
            writeInt(if (breakCodeHidden) 1 else 0)
            writeInt(breakType)
            writeString(startTime)
            writeString(endTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BreaksItem> = Creator()
    }

    class Creator : Parcelable.Creator<BreaksItem> {
        override fun createFromParcel(parcel: Parcel): BreaksItem {
            // The arguments are positional and mirror writeToParcel's order; localId is asserted
            // non-null because it is always written from a non-null property.
            return BreaksItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BreaksItem?> {
            return arrayOfNulls(size)
        }
    }
}
