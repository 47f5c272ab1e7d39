/*
 * Carries one conversation's details as read from JSON by Gson, whose SerializedName keys map
 * snake_case names such as is_group and clock_state onto these properties. It implements
 * Parcelable so it can be written into and rebuilt from an Android Parcel. The Parcel constructor
 * and writeToParcel must handle the fields in the same order and with the same types. Swapping two
 * adjacent strings would silently mix up their values.
 */
package com.solvinia.chat.network.conversationdetails

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A conversation as the details screens show it: its name, avatar, the other user's email for a
 * one-to-one chat, the notification setting, the members and the other user's clock state.
 */
@Keep
data class ConversationDetails(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("initials")
    val initials: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("is_group")
    val isGroup: Boolean,
    @SerializedName("notification")
    val notification: Boolean,
    @SerializedName("clock_state")
    val clockState: String?,
    @SerializedName("members")
    val members: List<Member>,
) : Parcelable {
    /**
     * Each boolean is read back from a byte written as 1 or 0, and any non-zero byte reads as
     * true. A null id throws on !!, and a null members list becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.createTypedArrayList(Member.CREATOR) ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(initials)
        parcel.writeString(avatar)
        parcel.writeByte(if (isGroup) 1 else 0)
        parcel.writeByte(if (notification) 1 else 0)
        parcel.writeString(clockState)
        parcel.writeTypedList(members)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the companion becomes the static CREATOR field that Android looks up when
     * rebuilding this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ConversationDetails> {
        override fun createFromParcel(parcel: Parcel): ConversationDetails = ConversationDetails(parcel)

        override fun newArray(size: Int): Array<ConversationDetails?> = arrayOfNulls(size)
    }
}
