/*
 * Holds the day being shown, its label and the dates of the previous and next days, and parcels
 * all four strings in declaration order.
 */
package tech.branozo.atto.network.memberdailytimeentries

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Period(
    @SerializedName("date")
    val date: String,
    @SerializedName("date_label")
    val dateLabel: String,
    @SerializedName("prev_date")
    val prevDate: String,
    @SerializedName("next_date")
    val nextDate: String
) : Parcelable {

    /**
     * Each value is a non-null String, which matches the four readString calls that the Creator
     * asserts with !!.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(date)
            writeString(dateLabel)
            writeString(prevDate)
            writeString(nextDate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Period> {
        /**
         * Arguments are read by position, so this order must equal the write order: date,
         * dateLabel, prevDate, nextDate.
         */
        override fun createFromParcel(parcel: Parcel): Period {
            return Period(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Period?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, where the framework finds it when reading a
         * Period back.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Period> = Creator()
    }
}
