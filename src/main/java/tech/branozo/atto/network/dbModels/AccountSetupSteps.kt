/*
 * Records which account setup steps are flagged; the flags are read from JSON through Gson and
 * passed between Android components as a Parcelable. Every flag defaults to true, so a missing
 * JSON key or a no-argument construction leaves all seven set. writeToParcel and Creator must walk
 * the flags in the same order, because the parcel holds bare ints with no keys.
 */
package tech.branozo.atto.network.dbModels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountSetupSteps(

    @SerializedName("personalization")
    var personalization: Boolean = true,
    @SerializedName("get_started")
    var getStarted: Boolean = true,
    @SerializedName("overtime")
    var overtime: Boolean = true,
    @SerializedName("payroll_schedule")
    var payrollSchedule: Boolean = true,
    @SerializedName("invite")
    var invite: Boolean = true,
    @SerializedName("workweek_start")
    var workweekStart: Boolean = true,
    @SerializedName("location_tracking")
    var locationTracking: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each Boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (this.personalization) 1 else 0)
        dest.writeInt(if (this.getStarted) 1 else 0)
        dest.writeInt(if (this.overtime) 1 else 0)
        dest.writeInt(if (this.payrollSchedule) 1 else 0)
        dest.writeInt(if (this.invite) 1 else 0)
        dest.writeInt(if (this.workweekStart) 1 else 0)
        dest.writeInt(if (this.locationTracking) 1 else 0)
    }

    class Creator : Parcelable.Creator<AccountSetupSteps> {
        override fun createFromParcel(parcel: Parcel): AccountSetupSteps {
            // The arguments are positional, so the read order must match the write order above;
            // otherwise values shift into the wrong fields.
            return AccountSetupSteps(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AccountSetupSteps?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up when it
         * unparcels this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AccountSetupSteps> = Creator()
    }
}
