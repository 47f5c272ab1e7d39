/*
 * Parcelable pay summary of three display strings and the bar percentage, written and read back in
 * the same order. CREATOR is the companion that the Android runtime finds by name.
 */
package tech.branozo.atto.network.timesheets.newtimesheets

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Pay summary of a timesheet period; barPercentage is the paid share of the bar, 0 to 100.
 */
data class Payroll(
    @SerializedName("est_total_pay") val estTotalPay: String = "",
    @SerializedName("paid_hours") val paidHours: String = "",
    @SerializedName("unpaid_hours") val unpaidHours: String = "",
    @SerializedName("bar_percentage") val barPercentage: Float = 0f
) : Parcelable {

    /**
     * The three strings are non-null properties, so readString()!! holds. The float is read last
     * because it is written last. When JSON omits its key, barPercentage stays at 0f through the
     * Gson default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(estTotalPay)
        parcel.writeString(paidHours)
        parcel.writeString(unpaidHours)
        parcel.writeFloat(barPercentage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Payroll> {
        override fun createFromParcel(parcel: Parcel): Payroll {
            return Payroll(parcel)
        }

        override fun newArray(size: Int): Array<Payroll?> {
            return arrayOfNulls(size)
        }
    }
}
