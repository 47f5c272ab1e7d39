/*
 * Records which weekdays a user works, one Boolean per day, with Gson mapping lowercase day-name
 * keys. The defaults give a Monday-to-Friday week. The Parcel layout is the id followed by seven
 * 1/0 ints in constructor order (Sunday, Saturday, Tuesday, Wednesday, Thursday, Friday, Monday),
 * which is not calendar order, and createFromParcel reads them back in that same order.
 * SettingsResponse embeds these eight ints inline, so changing their count or order shifts every
 * later field of that parcel.
 */
package tech.branozo.atto.network.dbModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserWorkingDays(
    var id: Int = 0,
    @field:SerializedName("sunday")
    var isSunday: Boolean = false,
    @field:SerializedName("saturday")
    var isSaturday: Boolean = false,
    @field:SerializedName("tuesday")
    var isTuesday: Boolean = true,
    @field:SerializedName("wednesday")
    var isWednesday: Boolean = true,
    @field:SerializedName("thursday")
    var isThursday: Boolean = true,
    @field:SerializedName("friday")
    var isFriday: Boolean = true,
    @field:SerializedName("monday")
    var isMonday: Boolean = true
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: a default instance writes 0, 0, 0, 1, 1, 1, 1, 1 (id, Sunday, Saturday, then
     * Tuesday through Monday).
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(if (isSunday) 1 else 0)
        dest.writeInt(if (isSaturday) 1 else 0)
        dest.writeInt(if (isTuesday) 1 else 0)
        dest.writeInt(if (isWednesday) 1 else 0)
        dest.writeInt(if (isThursday) 1 else 0)
        dest.writeInt(if (isFriday) 1 else 0)
        dest.writeInt(if (isMonday) 1 else 0)
    }

    class Creator : Parcelable.Creator<UserWorkingDays> {
        /**
         * Each positional argument takes the next int, and nonzero maps to true, so a written 1
         * returns as true and a 0 as false.
         */
        override fun createFromParcel(parcel: Parcel): UserWorkingDays {
            return UserWorkingDays(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * The returned array holds size nulls.
         */
        override fun newArray(size: Int): Array<UserWorkingDays?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserWorkingDays> = Creator()
    }
}
