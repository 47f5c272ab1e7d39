/*
 * Carries a record that Gson fills from JSON and that can be passed through an Android Parcel.
 * writeToParcel flattens id, companyId, name, type and checked in order, and CREATOR rebuilds the
 * object by reading them in the same order.
 */
package tech.branozo.atto.network.dbModels

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MibeTraResponse(
    var id: Int = 0,

    @SerializedName("company_id")
    var companyId: Int? = null,

    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: Int = 1,
    var checked: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is non-null with a default of 0, so it is written bare, with no flag.
        parcel.writeInt(id)
        // A leading flag tells whether the nullable value follows
        val companyId = this.companyId
        if (companyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(companyId)
        }
        parcel.writeString(name)
        parcel.writeInt(type)
        // checked is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MibeTraResponse> {
        override fun createFromParcel(parcel: Parcel): MibeTraResponse {
            // Reads run left to right in write order: id, then the flag and optional companyId,
            // name, type and checked. For example, companyId null reads as id, 0, name.
            return MibeTraResponse(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MibeTraResponse?> {
            return arrayOfNulls(size)
        }
    }
}
