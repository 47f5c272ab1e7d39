/*
 * Describes one time entry from JSON, with its optional auto break, timeline items, notes and edit
 * permissions, and parcels it for Android. writeToParcel flattens the fields into a positional
 * stream: a flag before the optional auto break, ints for booleans, and a count before the
 * timeline items. Creator reads the values back in that exact order. memberNote and adminNote are
 * var, so they can change after parsing.
 */
package tech.branozo.atto.network.timeentrydetail

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.teamActivityDetail.AutoBreak
import tech.branozo.atto.network.teamActivityDetail.TimelineItem

@Keep
data class TimeEntry(
        @SerializedName("id") val id: String,
        @SerializedName("auto_break") val autoBreak: AutoBreak? = null,
        @SerializedName("modified") val modified: Boolean,
        @SerializedName("status") val status: Int,
        @SerializedName("timeline") val timeline: List<TimelineItem>,
        @SerializedName("time") val time: String,
        @SerializedName("card") val card: String? = null,
        @SerializedName("member_note") var memberNote: String? = null,
        @SerializedName("admin_note") var adminNote: String? = null,
        @SerializedName("modified_label") val modifiedLabel: String? = null,
        @SerializedName("can_manage_entry") val canManageEntry: Boolean,
        @SerializedName("can_edit_admin_note") val canEditAdminNote: Boolean,
        @SerializedName("can_edit_member_note") val canEditMemberNote: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            // A 0 or 1 flag comes before the nullable auto break, so the reader knows whether any
            // AutoBreak data follows.
            if (autoBreak == null) {
                writeInt(0)
            } else {
                writeInt(1)
                autoBreak.writeToParcel(this, flags)
            }
            // Booleans go in as ints, 1 for true and 0 for false; the reader treats any non-zero
            // value as true.
            writeInt((if (modified) 1 else 0))
            writeInt(status)
            // The count tells the reader how many items to read, e.g. a count of 2 followed by two
            // item blocks.
            writeInt(timeline.size)
            timeline.forEach {
                it.writeToParcel(this, flags)
            }
            writeString(time)
            // These strings may be null; writeString can store null, and the matching reads below
            // keep it without !!.
            writeString(card)
            writeString(memberNote)
            writeString(adminNote)
            writeString(modifiedLabel)
            writeInt((if (canManageEntry) 1 else 0))
            writeInt((if (canEditAdminNote) 1 else 0))
            writeInt((if (canEditMemberNote) 1 else 0))
        }
    }

    class Creator : Parcelable.Creator<TimeEntry> {
        override fun createFromParcel(source: Parcel): TimeEntry = TimeEntry(
                source.readString()!!,
                if (source.readInt() == 0) null else parcelableCreator<AutoBreak>().createFromParcel(source),
                source.readInt() != 0,
                source.readInt(),
                // The timeline is written as its size followed by each item
                source.readInt().let { size ->
                    ArrayList<TimelineItem>(size).apply {
                        // With a count of 2, the list gets capacity 2 and createFromParcel runs
                        // twice, each call taking one item's data.
                        repeat(size) { add(TimelineItem.CREATOR.createFromParcel(source)) }
                    }
                },
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0
        )
        override fun newArray(size: Int): Array<TimeEntry?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntry> = Creator()
    }
}
