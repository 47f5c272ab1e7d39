/*
 * Carries one timeline entry that Gson decodes from JSON and that is passed between Android
 * components through a hand-written Parcelable encoding. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order.
 */
package tech.branozo.atto.network.teamActivityDetail

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TimelineItem(
    @field:SerializedName("type")
    val type: Int,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("time")
    val time: String,
    @field:SerializedName("description")
    val description : String,
    @field:SerializedName("m_type")
    val mType : String? = "",
    @field:SerializedName("modified")
    val modified : Boolean = false,
    @field:SerializedName("activities")
    val activities : ActivityItem? = null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.type)
        dest.writeString(this.name)
        dest.writeString(this.time)
        dest.writeString(this.description)
        dest.writeString(this.mType)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (this.modified) 1 else 0)
        // presence flag precedes the nested item
        if(this.activities == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // ActivityItem writes its own data right after the flag, so its creator reads it from
            // that position.
            this.activities!!.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<TimelineItem> {
        override fun createFromParcel(parcel: Parcel): TimelineItem {
            // Arguments are evaluated left to right, matching the write order. The !! calls throw
            // if name, time or description was written as null, while mType may stay null.
            return TimelineItem(parcel.readInt(),parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString(),parcel.readInt() != 0, if(parcel.readInt() == 0) null else parcelableCreator<ActivityItem>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TimelineItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when it rebuilds the
         * object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineItem> = Creator()
    }
}
