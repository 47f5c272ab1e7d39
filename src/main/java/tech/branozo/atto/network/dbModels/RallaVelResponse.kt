/*
 * Carries a record with a type code and its label that Gson fills from JSON and that can be passed
 * through an Android Parcel. writeToParcel writes each nullable Int as a 0/1 flag followed by the
 * value when present, then the strings and ints, and createFromParcel consumes exactly that
 * sequence.
 */
package tech.branozo.atto.network.dbModels

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RallaVelResponse(
    @SerializedName("id")
    var id: Int? = 0,
    @SerializedName("company_id")
    var companyId: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: Int = 1,
    @SerializedName("type_label")
    var typeLabel: String = "",
    var checked: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id defaults to 0 but is still nullable, so it gets the same flag treatment as companyId.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val companyId = this.companyId
        if (companyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(companyId)
        }
        parcel.writeString(name)
        parcel.writeInt(type)
        // typeLabel is declared non-null, so it is written as a plain string.
        parcel.writeString(typeLabel)
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RallaVelResponse> {
        override fun createFromParcel(parcel: Parcel): RallaVelResponse {
            // Reads follow the write order: flag and id, flag and companyId, name, type,
            // typeLabel, checked. For example, id 3 with a null companyId reads 1, 3, 0. The label
            // read uses !! to fit the non-null parameter.
            return RallaVelResponse(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RallaVelResponse?> {
            return arrayOfNulls(size)
        }
    }
}
