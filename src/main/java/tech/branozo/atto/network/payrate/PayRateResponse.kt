/*
 * Holds one hourly pay rate parsed by Gson and makes it Parcelable so it can travel through a
 * Parcel; writeToParcel and Creator.createFromParcel must handle the same fields in the same
 * order.
 */
package tech.branozo.atto.network.payrate

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayRateResponse(
    @SerializedName("uid")
    var uid: String = "",
    @SerializedName("hourly_rate")
    var hourlyRate: Float = 0f,
    @SerializedName("effective_from")
    var effectiveFrom: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("company_id")
    val companyId: Int? = null,
    @SerializedName("job_code_id")
    var jobCodeId: Int? = null
) : Parcelable {
    class Creator : Parcelable.Creator<PayRateResponse> {
        /**
         * Reads fields in the order writeToParcel wrote them; for each nullable Int a flag is read
         * first, and a value follows only when that flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel) = PayRateResponse(
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<PayRateResponse?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayRateResponse> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeFloat(hourlyRate)
        dest.writeString(effectiveFrom)
        dest.writeInt(id)
        // Each nullable int is written as a presence flag before its value: companyId 5 writes 1
        // then 5, while null writes only 0, which keeps later reads aligned.
        if (companyId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(companyId)
        }
        if (jobCodeId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(jobCodeId!!)
        }
    }

}
