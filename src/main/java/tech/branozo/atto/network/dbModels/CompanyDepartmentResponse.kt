/*
 * Carries a department record that Gson fills from JSON and that can be passed through an Android
 * Parcel. writeToParcel lays the fields out in a fixed order, and CREATOR.createFromParcel reads
 * them back in that same order, so the two must always change together.
 */
package tech.branozo.atto.network.dbModels

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CompanyDepartmentResponse(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("company_id")
    var companyId: Int? = null,
    var checked: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        // A null id is written as a single 0 flag. A value such as 7 is written as 1 and then 7,
        // so the reader knows whether a second int follows.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        val companyId = this.companyId
        if (companyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(companyId)
        }
        // The Boolean goes out as 1 or 0, and the reader turns any nonzero int back into true.
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompanyDepartmentResponse> {
        override fun createFromParcel(parcel: Parcel): CompanyDepartmentResponse {
            // Kotlin evaluates these arguments left to right, so each flag is read before its
            // optional value, matching the write order.
            return CompanyDepartmentResponse(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CompanyDepartmentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
