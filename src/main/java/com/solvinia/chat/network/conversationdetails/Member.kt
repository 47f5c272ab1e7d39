/*
 * Holds one conversation member, read by Gson from the JSON keys in the annotations and passed
 * between screens as a Parcelable. The parcel constructor must read the fields in exactly the
 * order that writeToParcel writes them.
 */
package com.solvinia.chat.network.conversationdetails

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A member of a conversation; id is the membership id, userUid the user's.
 */
@Keep
data class Member(
    @SerializedName("id")
    val id: String,
    @SerializedName("user_uid")
    val userUid: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("initials")
    val initials: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("is_admin")
    var isAdmin: Boolean,
    @SerializedName("removed")
    val removed: Boolean,
) : Parcelable {
    /**
     * Reads id and userUid first and throws a null pointer exception if either was written as
     * null; the three text fields may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userUid)
        parcel.writeString(name)
        parcel.writeString(initials)
        parcel.writeString(avatar)
        // Each boolean travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (isAdmin) 1 else 0)
        parcel.writeByte(if (removed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Member> {
        override fun createFromParcel(parcel: Parcel): Member = Member(parcel)

        override fun newArray(size: Int): Array<Member?> = arrayOfNulls(size)
    }
}
