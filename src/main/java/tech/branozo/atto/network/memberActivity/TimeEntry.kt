/*
 * Holds one time entry that Gson fills from JSON through the SerializedName keys, and copies it
 * across Android Parcels by hand. writeToParcel and CREATOR.createFromParcel share one sequential
 * layout: each field is written and read back in constructor order, so the two must change
 * together. Nested timeline items and the optional auto break are encoded by their own
 * writeToParcel and decoded by their creators, inline in the same stream.
 */
package tech.branozo.atto.network.memberActivity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import tech.branozo.atto.network.teamActivityDetail.AutoBreak
import tech.branozo.atto.network.teamActivityDetail.TimelineItem

@Keep
data class TimeEntry(
    @SerializedName("id")
    val id: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("modified")
    val modified: Boolean,
    @SerializedName("timeline")
    val timeline: List<TimelineItem> = arrayListOf(),
    @SerializedName("can_manage_entry")
    val canManageEntry: Boolean,
    @SerializedName("can_edit_admin_note")
    val canEditAdminNote: Boolean,
    @SerializedName("can_edit_member_note")
    val canEditMemberNote: Boolean,
    @SerializedName("modified_label")
    val modifiedLabel: String? = null,

    @SerializedName("card")
    val card: String? = null,

    @SerializedName("auto_break")
    val autoBreak: AutoBreak? = null,

    @SerializedName("admin_note")
    var adminNote: String? = null,

    @SerializedName("member_note")
    var memberNote: String? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(time)
        dest.writeInt(status)
        // Booleans travel as ints; the reader maps 0 to false and any other value to true.
        dest.writeInt(if (modified) 1 else 0)
        dest.writeInt(timeline.size)
        timeline.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (canManageEntry) 1 else 0)
        dest.writeInt(if (canEditAdminNote) 1 else 0)
        dest.writeInt(if (canEditMemberNote) 1 else 0)
        dest.writeString(modifiedLabel)
        dest.writeString(card)
        // Presence flag for autoBreak: null writes 0 and no body, so the reader skips the creator;
        // non-null writes 1 followed by the AutoBreak fields.
        dest.writeInt(autoBreak?.let { 1 } ?: kotlin.run { 0 })
        autoBreak?.writeToParcel(dest, flags)
        dest.writeString(adminNote)
        dest.writeString(memberNote)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<TimeEntry> {
        override fun createFromParcel(parcel: Parcel): TimeEntry {
            // Arguments are positional and consumed in write order; id and time use !!, so a
            // parcel holding null there throws NullPointerException.
            return TimeEntry(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                // items are written after their count without per-item markers
                List(parcel.readInt()) { TimelineItem.CREATOR.createFromParcel(parcel) },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    // This read must consume exactly what AutoBreak.writeToParcel wrote, or every
                    // later string is read from the wrong position.
                    parcelableCreator<AutoBreak>().createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<TimeEntry>(size)
    }
}
