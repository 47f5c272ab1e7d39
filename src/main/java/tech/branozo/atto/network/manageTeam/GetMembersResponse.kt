/*
 * Holds a member's profile as parsed from JSON, including nested settings and department objects,
 * and flattens it into a Parcel and back. writeToParcel writes the fields in declaration order and
 * puts an int flag (0 absent, 1 present) before each nullable non-string field. Nested objects
 * write themselves through their own writeToParcel. createFromParcel reads in exactly that order,
 * so adding or reordering a field means changing both methods together.
 */
package tech.branozo.atto.network.manageTeam

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.network.dbModels.UserSettingsResponse

@Keep
data class GetMembersResponse(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("uid")
    val uid: String,

    @SerializedName("user_settings")
    val userSettings: UserSettingsResponse? = null,

    @SerializedName("role_id")
    var roleId: Int? = null,

    @SerializedName("initials")
    val initials: String? = null,

    @SerializedName("timezone_offset")
    val timezoneOffset: Float? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("current_company")
    val currentCompany: Int? = null,

    @SerializedName("timezone_dst")
    val timezoneDst: Boolean? = null,

    @SerializedName("avatar")
    val avatar: String? = null,

    @SerializedName("department")
    val department: CompanyDepartmentResponse? = null,

    @SerializedName("email")
    val email: String? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // uid is written without a presence flag because the property is non-null; the reader's !!
        // relies on that.
        dest.writeString(uid)
        if(userSettings == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The nested object writes its own fields right after the flag, and
            // UserSettingsResponse.CREATOR must read exactly those fields back.
            userSettings.writeToParcel(dest, flags)
        }

        if(roleId == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(roleId!!)
        }

        dest.writeString(initials)

        if(timezoneOffset == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeFloat(timezoneOffset)
        }

        dest.writeString(name)
        if(currentCompany == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(currentCompany!!)
        }

        if(timezoneDst == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The Boolean takes two ints, the presence flag and then 1 for true or 0 for false, so
            // null, false and true stay distinct.
            dest.writeInt(if (timezoneDst!!) 1 else 0)
        }

        dest.writeString(avatar)

        if(department == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            department.writeToParcel(dest, flags)
        }

        dest.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetMembersResponse> {
        override fun createFromParcel(parcel: Parcel): GetMembersResponse {
            // Arguments are read left to right in the same order as writeToParcel; the department
            // argument, for example, reads its flag first and only then lets
            // CompanyDepartmentResponse.CREATOR consume its fields.
            return GetMembersResponse(parcel.readInt(), parcel.readString()!!,
                if (parcel.readInt() == 0) null else UserSettingsResponse.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else CompanyDepartmentResponse.CREATOR.createFromParcel(parcel),
                parcel.readString()
                    )
        }

        override fun newArray(size: Int): Array<GetMembersResponse?> {
            return arrayOfNulls(size)
        }
    }
}
