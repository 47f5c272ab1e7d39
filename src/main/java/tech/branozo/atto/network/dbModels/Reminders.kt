/*
 * Holds a user's reminder settings, namely clock-in and clock-out times as strings such as
 * "08:00", the on/off checks for each reminder, and a working-day flag per weekday, with Gson
 * names matching the JSON keys. It also lets Android pass the object through a Parcel:
 * writeToParcel writes every field in constructor order, and Creator reads them back in that same
 * order.
 */
package tech.branozo.atto.network.dbModels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Stops the code shrinker from removing or renaming the class, which Gson reflection and the
 * CREATOR lookup depend on.
 */
@Keep
data class Reminders(
    @SerializedName("clockin12hours")
    var clockin12hours: Boolean = true,
    @SerializedName("clockout_reminder")
    var clockoutReminder: String = "17:00",
    @SerializedName("working_day_saturday")
    var workingDaySaturday: Boolean = false,
    @SerializedName("working_day_monday")
    var workingDayMonday: Boolean = true,
    @SerializedName("working_day_tuesday")
    var workingDayTuesday: Boolean = true,
    @SerializedName("working_day_thursday")
    var workingDayThursday: Boolean = true,
    @SerializedName("working_day_wednesday")
    var workingDayWednesday: Boolean = true,
    @SerializedName("working_day_friday")
    var workingDayFriday: Boolean = true,
    @SerializedName("clockin24hours")
    var clockin24hours: Boolean = true,
    @SerializedName("clockout_reminder_check")
    var clockoutReminderCheck: Boolean = true,
    @SerializedName("clockin_reminder")
    var clockinReminder: String = "08:00",
    @SerializedName("working_day_sunday")
    var workingDaySunday: Boolean = false,
    @SerializedName("clockin_reminder_check")
    var clockinReminderCheck: Boolean = true,
) : Parcelable{
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int  = 0

    /**
     * Booleans go in as ints, for example true becomes 1. Any reordering here must be matched in
     * createFromParcel, or values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (clockin12hours) 1 else 0)
        dest.writeString(clockoutReminder)
        dest.writeInt(if (workingDaySaturday) 1 else 0)
        dest.writeInt(if (workingDayMonday) 1 else 0)
        dest.writeInt(if (workingDayTuesday) 1 else 0)
        dest.writeInt(if (workingDayThursday) 1 else 0)
        dest.writeInt(if (workingDayWednesday) 1 else 0)
        dest.writeInt(if (workingDayFriday) 1 else 0)
        dest.writeInt(if (clockin24hours) 1 else 0)
        dest.writeInt(if (clockoutReminderCheck) 1 else 0)
        dest.writeString(clockinReminder)
        dest.writeInt(if (workingDaySunday) 1 else 0)
        dest.writeInt(if (clockinReminderCheck) 1 else 0)
    }

    class Creator : Parcelable.Creator<Reminders> {
        override fun createFromParcel(parcel: Parcel): Reminders {
            // These are positional arguments, so they must keep the write order. The string reads
            // cannot be null because both string fields are non-null when written.
            return Reminders(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<Reminders?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This makes CREATOR a real static field, the form Parcel looks up at runtime.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Reminders> = Creator()
    }
}
