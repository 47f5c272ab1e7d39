/*
 * Carries a team member's id, name, type, role and label read from JSON, plus a local checked flag
 * that has no JSON key, and lets the object travel through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must agree on field order: userId, name, type, roleId, label, checked.
 */
package tech.branozo.atto.network.manageTeam

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetAllMembersResponse(

    @SerializedName("id")
    var userId: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("role_id")
    var roleId: Int? = null,
    @SerializedName("label")
    var label: String? = null,
    var checked:Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        val userId = this.userId
        if (userId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        parcel.writeString(name)
        parcel.writeString(type)
        val roleId = this.roleId
        if (roleId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(roleId)
        }
        parcel.writeString(label)
        // checked is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetAllMembersResponse> {
        override fun createFromParcel(parcel: Parcel): GetAllMembersResponse {
            // Constructor arguments are evaluated left to right, so the reads follow the write
            // order exactly; for example, a null roleId reads only its 0 flag before label is
            // read.
            return GetAllMembersResponse(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GetAllMembersResponse?> {
            return arrayOfNulls(size)
        }
    }
}
