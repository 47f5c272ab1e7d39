/*
 * Holds one time-off entry from the detail response, with its notes and per-user permissions, and
 * flattens it to a Parcel. The constructor reads fields in writeToParcel's order. The two note
 * fields are var, so they can be changed after parsing while the rest stay fixed.
 */
package tech.branozo.atto.network.timeentrydetail

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TimeOffEntry(
    @SerializedName("id")
    val id: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("code")
    val code: Code,
    @SerializedName("can_manage_entry")
    val canManageEntry: Boolean,
    @SerializedName("admin_note")
    var adminNote: String? = null,
    @SerializedName("member_note")
    var memberNote: String? = null,
    @SerializedName("can_edit_admin_note")
    val canEditAdminNote: Boolean,
    @SerializedName("can_edit_member_note")
    val canEditMemberNote: Boolean
) : Parcelable {
    /**
     * id and time use !!, so a null string in the parcel throws here. The notes are read as
     * nullable strings and stay null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        Code.CREATOR.createFromParcel(source),
        source.readInt() != 0,
        source.readString(),
        source.readString(),
        source.readInt() != 0,
        source.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(time)
            code.writeToParcel(this, flags)
            writeInt((if (canManageEntry) 1 else 0))
            writeString(adminNote)
            writeString(memberNote)
            // The two permission flags follow the notes. Changing their write order without
            // changing the constructor would swap them.
            writeInt((if (canEditAdminNote) 1 else 0))
            writeInt((if (canEditMemberNote) 1 else 0))
        }
    }

    class Creator : Parcelable.Creator<TimeOffEntry> {
        override fun createFromParcel(source: Parcel): TimeOffEntry =
            TimeOffEntry(source)

        override fun newArray(size: Int): Array<TimeOffEntry?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeOffEntry> = Creator()
    }
}
