/*
 * Describes one team member as mapped from JSON and lets Android pass it between components as a
 * Parcelable. writeToParcel writes uid, role id, name and id in a fixed order. Creator reads them
 * back positionally in that same order.
 */
package tech.branozo.atto.network.timeentrydetail

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Member(@SerializedName("uid") val uid: String,
                      @SerializedName("role_id") val roleId: Int,
                      @SerializedName("name") val name: String,
                      @SerializedName("id") val id: Int
                      ) : Parcelable {

    override fun describeContents() = 0

    /**
     * Strings and ints alternate here, so a reorder on either side would make reads land on the
     * wrong kind of value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {with(dest) {
        writeString(uid)
        writeInt(roleId)
        writeString(name)
        writeInt(id)
    }}

    class Creator : Parcelable.Creator<Member> {
        /**
         * The !! on each string read throws if the parcel held null for uid or name, since both
         * properties are non-null.
         */
        override fun createFromParcel(source: Parcel): Member = Member(
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readInt()
        )
        override fun newArray(size: Int): Array<Member?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Member> = Creator()
    }
}
