/*
 * Holds one timesheet record, which Gson fills from snake_case JSON keys, and lets Android pass it
 * between components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two lists must always
 * change together. Nullable Float and Int fields are written as a 0/1 presence flag followed by
 * the value. Nullable strings rely on Parcel's own null handling. The framework finds the CREATOR
 * field in the companion object to rebuild instances.
 */
package tech.branozo.atto.network.activity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Timesheet(
    @SerializedName("start_location")
    val startLocation: String? = null,
    @SerializedName("start_longitude")
    val startLongitude: String? = null,
    @SerializedName("start_accuracy")
    val startAccuracy: Float? = null,
    @SerializedName("start_latitude")
    val startLatitude: String? = null,
    @SerializedName("end_longitude")
    val endLongitude: String? = null,
    @SerializedName("start")
    val start: String? = null,
    @SerializedName("end_location")
    val endLocation: String? = null,
    @SerializedName("end")
    val end: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("end_latitude")
    val endLatitude: String? = null,
    @SerializedName("status")
    val status: Int,
    @SerializedName("status_label")
    val statusLabel: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("company_id")
    val companyId: Int,
    @SerializedName("note")
    val note: String? = null,
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startLocation)
        dest.writeString(startLongitude)
        // A 0 flag stands for null. Otherwise 1 is written, then the float, and the reader checks
        // this flag before reading any value.
        if (startAccuracy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(startAccuracy)
        }
        dest.writeString(startLatitude)
        dest.writeString(endLongitude)
        dest.writeString(start)
        dest.writeString(endLocation)
        dest.writeString(end)
        // Uses the same 0/1 flag scheme as startAccuracy. A null id writes only 0, while an id of
        // 5 writes 1 and then 5.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(endLatitude)
        // status, userId and companyId are non-null, so they are written as plain ints without a
        // flag.
        dest.writeInt(status)
        dest.writeString(statusLabel)
        dest.writeInt(userId)
        dest.writeInt(companyId)
        dest.writeString(note)
    }

    class Creator : Parcelable.Creator<Timesheet> {
        override fun createFromParcel(parcel: Parcel): Timesheet {
            // The arguments are positional and must match the write order. The `!!` on statusLabel
            // throws if a null string is read there.
            return Timesheet(parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Timesheet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timesheet> = Creator()
    }
}
