/*
 * Holds one time-off entry that Gson maps from JSON, and parcels it by hand in a fixed field order
 * shared by writeToParcel and CREATOR.createFromParcel. The nested Code is written inline by its
 * own writeToParcel and read back through Code.CREATOR, with no presence flag because code is
 * non-null.
 */
package tech.branozo.atto.network.memberActivity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TimeOffEntry(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("time")
    val time: String,
    @SerializedName("code")
    val code: Code,
    @SerializedName("can_manage_entry")
    val canManageEntry: Boolean,
    @SerializedName("can_edit_admin_note")
    val canEditAdminNote: Boolean,
    @SerializedName("can_edit_member_note")
    val canEditMemberNote: Boolean,
    @SerializedName("admin_note")
    var adminNote: String? = null,
    @SerializedName("member_note")
    var memberNote: String? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(time)
        code.writeToParcel(dest, flags)
        // Permission booleans go out as 1 or 0 ints; any non-zero value read back becomes true.
        dest.writeInt(if (canManageEntry) 1 else 0)
        dest.writeInt(if (canEditAdminNote) 1 else 0)
        dest.writeInt(if (canEditMemberNote) 1 else 0)
        dest.writeString(adminNote)
        dest.writeString(memberNote)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeOffEntry> {
        override fun createFromParcel(parcel: Parcel): TimeOffEntry {
            // Reads in write order; id stays nullable, but time is forced with !!, so a null time
            // in the parcel throws.
            return TimeOffEntry(
                parcel.readString(),
                parcel.readString()!!,
                Code.CREATOR.createFromParcel(parcel)!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<TimeOffEntry?> {
            return arrayOfNulls(size)
        }
    }
}
