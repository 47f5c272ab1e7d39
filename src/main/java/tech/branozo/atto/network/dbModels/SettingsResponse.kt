/*
 * Holds a settings record that Gson fills from snake_case JSON keys and that Android can carry
 * through a Parcel. writeToParcel flattens the fields in a fixed sequence, and
 * Creator.createFromParcel rebuilds the record by reading the same sequence positionally. Booleans
 * travel as ints, and the working-days object is written inline by its own writeToParcel, so any
 * change to either class's field order must be mirrored in both the writer and the reader.
 */
package tech.branozo.atto.network.dbModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Settings record whose fields carry serialized names via SerializedName; also passed between Android
 * components as a Parcelable, so field order in the parcel matters.
 */
data class SettingsResponse(
    var id: Int = 0,
    @field:SerializedName("start_day")
    var startDay: String = "",
    @field:SerializedName("h_in_week")
    var hInWeek: String = "",
    @field:SerializedName("h_in_day")
    var hInDay: String = "",
    @field:SerializedName("overtime")
    var overtime: String = "",
    @field:SerializedName("clockin12hours")
    var isClockIn12Hours: Boolean = false,
    @field:SerializedName("clockout_reminder_check")
    var isClockOutReminderCheck: Boolean = false,
    @field:SerializedName("clockout_reminder")
    var clockOutReminder: String = "",
    @field:SerializedName("working_days")
    var userWorkingDays: UserWorkingDays = UserWorkingDays(),
    @field:SerializedName("clockin24hours")
    var isClockIn24Hours: Boolean = false,
    @field:SerializedName("clockin_reminder")
    var clockInReminder: String = "",
    @field:SerializedName("clockin_reminder_check")
    var isClockInReminderCheck: Boolean = false
) : Parcelable {

    /**
     * Returning 0 declares no special contents such as file descriptors; every field here is an
     * int, string, boolean or the nested working-days object.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(startDay)
        dest.writeString(hInWeek)
        dest.writeString(hInDay)
        dest.writeString(overtime)
        // Booleans go out as 1 or 0, and the Creator treats any nonzero int as true.
        dest.writeInt(if (isClockIn12Hours) 1 else 0)
        dest.writeInt(if (isClockOutReminderCheck) 1 else 0)
        dest.writeString(clockOutReminder)
        // No type marker or null flag is written, so the reader must call UserWorkingDays.CREATOR
        // at exactly this position to consume its eight ints.
        userWorkingDays.writeToParcel(dest, flags)
        dest.writeInt(if (isClockIn24Hours) 1 else 0)
        dest.writeString(clockInReminder)
        dest.writeInt(if (isClockInReminderCheck) 1 else 0)
    }

    class Creator : Parcelable.Creator<SettingsResponse> {
        /**
         * Arguments are read in constructor order, which must match the write order above; a null
         * string read back makes the !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): SettingsResponse {
            return SettingsResponse(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                UserWorkingDays.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        /**
         * The returned array holds size nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<SettingsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsResponse> = Creator()
    }
}
